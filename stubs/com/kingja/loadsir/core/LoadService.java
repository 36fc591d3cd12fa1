package com.kingja.loadsir.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.List;

/**
 * Stand-in for LoadSir's LoadService (not served): puts the target view (it must have a parent)
 * in a frame, and shows either the target or one callback's state view in its place.
 */
public class LoadService {

    private final View target;
    private final FrameLayout frame;
    private final List<Callback> callbacks;
    private final Callback.OnReloadListener onReloadListener;

    LoadService(View target, List<Callback> callbacks, Callback.OnReloadListener onReloadListener) {
        this.target = target;
        this.callbacks = callbacks;
        this.onReloadListener = onReloadListener;
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeView(target);
        frame = new FrameLayout(target.getContext());
        frame.addView(target, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        parent.addView(frame, index, params);
    }

    public void showSuccess() {
        frame.removeViews(1, frame.getChildCount() - 1);
        target.setVisibility(View.VISIBLE);
    }

    /**
     * An unregistered type does nothing here, while LoadSir throws IllegalArgumentException.
     */
    public void showCallback(Class<? extends Callback> type) {
        for (Callback callback : callbacks) {
            if (callback.getClass() == type) {
                View view = callback.getRootView(target.getContext());
                if (view.getParent() != frame) {
                    frame.removeViews(1, frame.getChildCount() - 1);
                    frame.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                    // Any click on the state view reloads here, while LoadSir asks the callback's
                    // onReloadEvent first and reloads only when it returns false.
                    view.setOnClickListener(v -> onReloadListener.onReload(v));
                }
                target.setVisibility(View.GONE);
                return;
            }
        }
    }
}
