/*
 * Inflates the scan-stage layout for a fragment and records the loading-shown event each time its
 * view is created; initView adds nothing.
 */
package com.valmelor.android.wifiassit.view;

import android.animation.AnimatorSet;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.sdk.analytics.AnalyticsEvents;
import core.lib.main.app.base.BaseFragment;
import app.ui.binding.FragmentNetAcceleratePreBinding;

/**
 * 页面名称：网络加速扫描界面
 * 功能概述：查看网速是否需要加速界面
 */

public class NetAcceleratePreFragment extends BaseFragment {

    public FragmentNetAcceleratePreBinding binding;

    private Handler handler = new Handler();
    public AnimatorSet animatorSet;

    @Override
    public void initView(Bundle state) {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentNetAcceleratePreBinding.inflate(inflater);
        // Lets LiveData bound in the layout follow this fragment's lifecycle.
        binding.setLifecycleOwner(this);

        AnalyticsEvents.trackEvent("quick_loading_show");
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a set that exists and is still running is cancelled, so its animations stop with
        // the fragment.
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
        }
    }
}
