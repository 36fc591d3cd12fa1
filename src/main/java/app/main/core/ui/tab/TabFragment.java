/*
 * Shows one route path taken from its arguments and opens that route when the text is tapped.
 */
package app.main.core.ui.tab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.valmelor.android.wifiassit.R;

import app.route.RouteJumper;
import app.ui.binding.FragmentDebugBinding;
import core.lib.main.app.base.BaseFragment;

/**
 * One debug console tab: shows its route path; a click opens the route's page.
 */
public class TabFragment extends BaseFragment {

    private static final String KEY_PATH = "path";
    public FragmentDebugBinding binding;

    /**
     * Empty constructor for the framework, which re-creates fragments this way and restores their
     * arguments.
     */
    public TabFragment() {
    }

    /**
     * The path goes into the arguments, not a field, so it survives re-creation.
     */
    public TabFragment(String path) {
        Bundle args = new Bundle();
        args.putString(KEY_PATH, path);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without attaching to the container; the framework adds the returned root
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_debug, container, false);
        return binding.getRoot();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // requireArguments throws when no arguments were set. The path is read once and captured
        // by the click listener.
        final String path = requireArguments().getString(KEY_PATH);
        binding.pathText.setText(path);
        binding.pathText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteJumper.getInstance().jumpTo(requireActivity(), path);
            }
        });
    }
}
