/*
 * Base class that calls initView once the fragment's view exists, passing on the saved state.
 * Subclasses create the view in onCreateView and set it up in initView.
 */
package core.lib.main.app.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Fragment base: subclasses inflate their binding in onCreateView and set it up in initView,
 * which runs once the view exists.
 */
public abstract class BaseFragment extends Fragment {

    public abstract void initView(Bundle savedInstanceState);

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // savedInstanceState is null on first creation; onViewCreated, and so initView, runs only
        // when onCreateView returned a view.
        initView(savedInstanceState);
    }
}
