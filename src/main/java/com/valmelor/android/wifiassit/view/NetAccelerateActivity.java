/*
 * Runs the acceleration scan screen. After the toolbar is set up, it either jumps straight to the
 * result page when restored from saved state, or plays an animation whose end launches
 * NetAccelerateResultActivity, marks the accelerate step as shown and closes this page. Meanwhile
 * three spinner images rotate one after another and the current network name is shown. The back
 * key is swallowed for the whole run, so the animation's end is the normal way out.
 */
package com.valmelor.android.wifiassit.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.valmelor.android.wifiassit.R;

import app.ads.AdViewHelper;
import app.sdk.analytics.AnalyticsEvents;
import app.lib.core.wifi.ui.BaseActivity;
import app.shared.core.ui.base.state.StateChecker;
import app.ui.binding.ActivityNetAcceleratePreBinding;
import app.tools.core.ui.model.StateModel;
import app.wifi.util.NetworkStatus;
import app.lib.core.wifi.util.ToastUtil;
import app.wifi.util.WifiUtils;

/**
 * 页面名称：网络加速页面
 * 功能概述：查看网速是否需要加速界面
 */

public class NetAccelerateActivity extends BaseActivity {

    public ActivityNetAcceleratePreBinding binding;

    public AnimatorSet animatorSet;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public String getPageName() {
        // Returns the same key that the animation end passes to StateChecker.markShown.
        return "accelerate";
    }

    @Override
    public void setupContent(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_net_accelerate_pre);

        binding.toolbar.toolbarBg.setBackgroundColor(0xff15d19d);
        binding.toolbar.backIcon.setImageResource(R.drawable.back_btn_on_ad_page);
        binding.toolbar.titleView.setTextColor(0xffffffff);
        StateModel stateModel = new StateModel();
        stateModel.setTitle("优化加速");
        binding.setModel(stateModel);
        binding.toolbar.backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onKeyDown(KeyEvent.KEYCODE_BACK,null);
            }
        });

        // On recreation with saved state whose restore flag is false, showed becomes true and the
        // page goes straight to the result screen instead of replaying the scan. A fresh start,
        // with null state, always runs the scan.
        boolean showed = false;
        if(savedInstanceState != null){
            showed = !savedInstanceState.getBoolean(BaseActivity.KEY_RESTORE_FLAG);
        }
        if(showed){
            NetAccelerateResultActivity.launch(this);
            finish();
            // Returning here skips the analytics, ad requests and animations, which would
            // otherwise start on a finishing activity.
            return;
        }

        AnalyticsEvents.trackEvent("quick_loading_show");
        AdViewHelper.showPlacement(getApplication(),
                "ad_scan_video","ad_accelerate_scan");
        AdViewHelper.showPlacement(getApplication(),
                "ad_end_native","ad_accelerate_end");

        // Loads the animation from the netacc/data.json asset, with its images under
        // netacc/images.
        binding.animationView.setAnimation("netacc/data.json");
        binding.animationView.setImageAssetsFolder("netacc/images");
        binding.animationView.playAnimation();
        binding.animationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                NetAccelerateResultActivity.launch(NetAccelerateActivity.this);
                StateChecker.markShown("accelerate");
                finish();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // Each spinner turns twice, from 0 to 360 to 720 degrees, in 1000 ms, then swaps to the
        // finished image in its end listener.
        ObjectAnimator animatorA = ObjectAnimator.ofFloat(binding.spinnerA, "rotation", 0f, 360f,720f);
        ObjectAnimator animatorB = ObjectAnimator.ofFloat(binding.spinnerB, "rotation", 0f, 360f,720f);
        ObjectAnimator animatorC = ObjectAnimator.ofFloat(binding.spinnerC, "rotation", 0f, 360f,720f);
        animatorA.setDuration(1000);
        animatorB.setDuration(1000);
        animatorC.setDuration(1000);
        animatorA.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                binding.spinnerA.setImageResource(R.drawable.accelerate_spinner_end);
            }
        });
        animatorB.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                binding.spinnerB.setImageResource(R.drawable.accelerate_spinner_end);
            }
        });
        animatorC.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                binding.spinnerC.setImageResource(R.drawable.accelerate_spinner_end);
            }
        });

        // Chains the spinners as A, then B, then C, so the full sequence takes about 3000 ms.
        animatorSet = new AnimatorSet();
        animatorSet.play(animatorB).after(animatorA);
        animatorSet.play(animatorC).after(animatorB);

        animatorSet.start();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
        // The SSID is shown only when Wi-Fi is connected and the SSID is non-empty; otherwise the
        // layout's text stays. Without Wi-Fi the label is always the mobile-network text, because
        // the isMobileConnected result is not used.
        if(NetworkStatus.isWifiConnected(this)){
            String wifiName = WifiUtils.getCurrentSsid(this);
            if(!TextUtils.isEmpty(wifiName)){
                binding.networkName.setText(wifiName);
            }
        } else {
            NetworkStatus.isMobileConnected(this);
            binding.networkName.setText("移动网络");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ToastUtil.show("正在工作中，请勿退出");
            return true;
        }else if(event == null){
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
