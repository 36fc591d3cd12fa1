/*
 * Shows the acceleration result inside a fragment. initView fills in the percent score, stored in
 * MMKV under result:netacc so later visits show the same number, and requests the end-page ads. A
 * connection-state LiveData drives navigation: the first connected report makes openNewsPage swap
 * a news list into the host's frame_layout. The replaced flag limits this to one swap and lets
 * later disconnect reports hide the loading view. onDestroy detaches the ads created in initView.
 */
package com.valmelor.android.wifiassit.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.valmelor.android.ad_api.adbase.MATInterstitial;
import com.valmelor.android.ad_api.adbase.MATNative;
import com.valmelor.android.wifiassit.R;
import com.tencent.mmkv.MMKV;

import java.util.Objects;
import java.util.Random;

import app.ads.AdListener;
import app.ads.AdManager;
import app.ads.AdViewHelper;
import app.ad.callback.AdLifecycle;
import app.shared.lib.common.bus.ConnectStateBus;
import app.sdk.analytics.AnalyticsEvents;
import app.shared.lib.ui.home.BaseActivity;
import core.lib.main.app.base.BaseFragment;
import app.shared.core.ui.base.state.StateChecker;
import app.ui.binding.FragmentNetAcceleratePostBinding;

/**
 * 页面名称：网络加速完成界面
 * 功能概述：展示加速结果，网络连接后切换到资讯列表
 */

public class NetAcceleratePostFragment extends BaseFragment {

    public FragmentNetAcceleratePostBinding binding;

    private Handler handler = new Handler();

    public MATNative nativeAd;
    public MATInterstitial interstitialAd;

    @Override
    public void initView(Bundle state) {
        // binding is assigned in onCreateView, so this must run after it. Example: on a first run,
        // nextInt(20) returning 7 gives 37, which is stored, and later runs read 37 back, falling
        // back to 30 if nothing is stored. If MMKV throws, the exception is swallowed and the
        // score reached so far is shown.
        int score = 30;
        try {
            if(!StateChecker.isShown("accelerate")){
                // 首次加速时生成30-49的随机提升值并保存
                score += new Random().nextInt(20);
                MMKV.defaultMMKV().encode("result:netacc", score);
            } else {
                // 已加速过，则从MMKV中取出上次结果
                score = MMKV.defaultMMKV().decodeInt("result:netacc", 30);
            }
        } catch (Exception ignored) {
        }
        binding.scoreText.setText(String.valueOf(score));

        // Tied to this fragment's lifecycle. A true value opens the news page; false or null only
        // hides the loading view, and only after the news page has been opened.
        ConnectStateBus.getConnectState().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean connected) {
                if(connected != null && connected){
                    openNewsPage();
                } else if(replaced){
                    binding.loadingView.setVisibility(View.GONE);
                }
            }
        });
        // Opens network detection and finishes the host activity, so the user does not come back
        // to this result page.
        binding.newsEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(),NetDetectionActivity.class));
                getActivity().finish();
                AnalyticsEvents.trackEvent("quick_nav_netdetector_click");
            }
        });

        // Each ad is created only when its placement is enabled, and the returned objects are kept
        // for onDestroy. The host is cast to AppCompatActivity, so this fragment needs such a
        // host.
        if(AdManager.getInstance().getPlacement("ad_end_native").enable){
            nativeAd = AdViewHelper.addNative((AppCompatActivity) getActivity(),
                    binding.adContainer, AdManager.getInstance().getPlacement("ad_end_native").placementId,"ad_accelerate_end");
        }
        if(AdManager.getInstance().getPlacement("ad_scan_video").enable){
            interstitialAd = AdViewHelper.addInterstitial((AppCompatActivity) getActivity(),
                    AdManager.getInstance().getPlacement("ad_scan_video").placementId,
                    true,adListener,"ad_accelerate_scan",adCallback);
        }
        AdViewHelper.showPlacement(getActivity().getApplication(),
                "ad_back_page","ad_accelerate_end_back");
    }

    /**
     * Set once by openNewsPage and never reset.
     */
    public boolean replaced;
    
    public final void openNewsPage() {
        // Guard so repeated connected events commit only one replace transaction.
        if (replaced) return;

        replaced = true;
        int channelId = 1022;

        Fragment newsSubFragment = new NewsSubFragment();
        Bundle args = new Bundle();
        args.putInt("channel_id", channelId);
        newsSubFragment.setArguments(args);
        // Objects.requireNonNull throws if the fragment is no longer attached to an activity.
        FragmentTransaction transaction = Objects.requireNonNull(getActivity()).getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_layout, newsSubFragment);
        transaction.commit();
    }

    public AdListener adListener = new AdListener() {
        @Override
        public void onAdShow() {

        }

        @Override
        public void onLoadFail() {

        }

        @Override
        public void onClose() {

        }

    };

    /**
     * Shows the host's loading view while the interstitial loads and hides it on release; does
     * nothing when the host is not a BaseActivity.
     */
    public AdLifecycle adCallback = new AdLifecycle() {
        @Override
        public void start() {
            if (getActivity() instanceof BaseActivity) {
                ((BaseActivity) getActivity()).showLoading();
            }
        }

        @Override
        public void release() {
            if (getActivity() instanceof BaseActivity) {
                ((BaseActivity) getActivity()).hideLoading();
            }
        }
    };

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentNetAcceleratePostBinding.inflate(inflater);
        AnalyticsEvents.trackEvent("quick_finish_show");
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each ad object is non-null only if its placement was enabled in initView, hence the
        // checks.
        if(nativeAd != null){
            nativeAd.removeAdContainer(binding.adContainer);
        }
        if(interstitialAd != null){
            interstitialAd.removeCloseListener(adListener);
            interstitialAd.removeLoadListener(adCallback);
        }
    }
}
