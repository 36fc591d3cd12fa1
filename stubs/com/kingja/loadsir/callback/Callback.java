package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Stand-in for LoadSir's page-state callback (the library is not served): one state view,
 * inflated from the layout the subclass names.
 */
public abstract class Callback {

    public interface OnReloadListener {
        void onReload(View v);
    }

    private View rootView;

    protected abstract int onCreateView();

    public View getRootView(Context context) {
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(onCreateView(), null);
        }
        return rootView;
    }
}
