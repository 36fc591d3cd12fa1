/*
 * Shows the finished speed-test details with ads and an optional news list. initView gets the
 * SpeedViewModel from the host activity. If that model has no test state yet, it fills in the
 * saved ping, download and upload values before binding. It then watches ConnectStateBus to add,
 * show again or hide the news list, and it creates the end-page native ad and the interstitial
 * only when their placements are enabled. onCreateView sets the binding that initView and
 * onDestroy use, and onDestroy detaches the ad container and the listeners added here.
 */
package com.valmelor.android.wifiassit.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.valmelor.android.ad_api.adbase.MATInterstitial;
import com.valmelor.android.ad_api.adbase.MATNative;
import com.valmelor.android.wifiassit.R;
import com.valmelor.android.wifiassit.mvvm.anim.RubishActivity;

import java.util.Objects;

import app.ads.AdListener;
import app.ads.AdManager;
import app.ads.AdViewHelper;
import app.ad.callback.AdLifecycle;
import app.shared.lib.ui.home.BaseActivity;
import core.lib.main.app.base.BaseFragment;
import app.ui.binding.FragmentNetSpeedtestDetailBinding;
import app.lib.core.wifi.viewmodel.SpeedViewModel;
import app.shared.lib.common.bus.ConnectStateBus;
import app.sdk.analytics.AnalyticsEvents;

public class NetTestSpeedDeatilFragment extends BaseFragment {
    public FragmentNetSpeedtestDetailBinding binding;

    public MATNative nativeAd;
    public MATInterstitial interstitialAd;

    @Override
    public void initView(Bundle savedInstanceState) {

        // This model is scoped to the activity, so it is the same SpeedViewModel instance that
        // NetTestSpeedFragment filled during the test.
        SpeedViewModel viewModel = ViewModelProviders.of(getActivity()).get(SpeedViewModel.class);

        // no result yet: fill in the saved ping, download and upload values
        if (viewModel.getStateLiveData().getValue() == null) {
            String[] results = viewModel.loadSavedResults();
            // The saved values are used only if the array has exactly three entries, in the order
            // ping, download, upload. A null array or any other length leaves the LiveData
            // unchanged.
            if (results != null && results.length == 3) {
                viewModel.getPingLiveData().setValue(results[0]);
                viewModel.getDownloadLiveData().setValue(results[1]);
                viewModel.getUploadLiveData().setValue(results[2]);
            }
        }

        binding.setViewModel(viewModel);

        // This observer is tied to the fragment's lifecycle. true adds the news list or shows it
        // again. false or null hides the list, but only after it has been added once.
        ConnectStateBus.getConnectState().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean state) {
                if (state != null && state) {
                    showNewsFragment();
                } else {
                    if (newsShown) {
                        binding.newsContainer.setVisibility(View.GONE);
                    }
                }
            }
        });

        // Each ad is created only when its placement is enabled. Otherwise the field stays null,
        // and onDestroy checks for that.
        if (AdManager.getInstance().getPlacement("ad_end_native").enable) {
            nativeAd = AdViewHelper.addNative((AppCompatActivity) getActivity(), binding.adContainer, AdManager.getInstance().getPlacement("ad_end_native").placementId, "ad_velocity_end");
        }
        if (AdManager.getInstance().getPlacement("ad_scan_video").enable) {
            // adListener and interstitialListener are registered here and removed again in
            // onDestroy.
            interstitialAd = AdViewHelper.addInterstitial((AppCompatActivity) getActivity(), AdManager.getInstance().getPlacement("ad_scan_video").placementId, true, adListener, "ad_velocity_scan", interstitialListener);

        }

        // This call does not check a placement flag first, unlike the two ads above.
        AdViewHelper.showPlacement(getActivity().getApplication(), "ad_back_page", "ad_velocity_end_back");

        binding.cleanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts RubishActivity and then finishes the host activity, so pressing back does
                // not return to this result.
                Intent intent = new Intent(getActivity(), RubishActivity.class);
                startActivity(intent);

                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
    }

    /**
     * Set once the news fragment has been added, so later connection events only change the
     * container's visibility and do not add it again.
     */
    public boolean newsShown = false;

    /**
     * Does nothing on show, on load failure or on close. It is kept in a field so that onDestroy
     * can remove the same instance.
     */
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
     * Shows the host's loading indicator on start() and hides it on release(), but only when the
     * host is a BaseActivity.
     */
    public AdLifecycle interstitialListener = new AdLifecycle() {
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

    public final void showNewsFragment() {
        if (newsShown) {
            binding.newsContainer.setVisibility(View.VISIBLE);
            return;
        }

        // The flag is set before the transaction is built, so any later call goes through the
        // visibility branch above.
        newsShown = true;

        Fragment newsSubFragment = new NewsSubFragment();

        Bundle arguments = new Bundle();
        // NewsSubFragment reads this in onActivityCreated and passes it to
        // NewsViewModel.setChannel.
        arguments.putInt("channel_id", 1022);
        newsSubFragment.setArguments(arguments);

        // Uses the activity's fragment manager and replaces whatever is in R.id.layoutNews.
        // requireNonNull throws if the fragment has no activity.
        FragmentManager supportFragmentManager = Objects.requireNonNull(getActivity()).getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.replace(R.id.layoutNews, newsSubFragment);
        transaction.commit();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView and onDestroy both read this binding field.
        binding = DataBindingUtil.inflate(inflater, 2131427450, container, false);
        AnalyticsEvents.trackEvent("net_test_finish_show");
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // These null checks match the placement checks in initView, so only ads that were actually
        // created are detached.
        if (nativeAd != null) {
            nativeAd.removeAdContainer(binding.adContainer);
        }
        if (interstitialAd != null) {
            interstitialAd.removeCloseListener(adListener);
            interstitialAd.removeLoadListener(interstitialListener);
        }
    }
}
