/*
 * A single shared fragment whose view is one centered TextView built in code, with no layout
 * resource and no saved state. getInstance creates it on the first call and returns the same
 * object on every later call.
 */
package app.shared.lib.ui.home;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * The Novel tab. Its content comes from a reader SDK that is not part of this build, so the tab
 * shows a plain placeholder page in its place.
 */
public class NovelFragment extends Fragment {

    private static NovelFragment instance;

    public static NovelFragment getInstance() {
        if (instance == null) {
            instance = new NovelFragment();
        }
        return instance;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the inflater's context, so the text view takes on the hosting theme.
        TextView page = new TextView(inflater.getContext());
        page.setGravity(Gravity.CENTER);
        page.setText("小说");
        return page;
    }
}
