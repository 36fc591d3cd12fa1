/*
 * Runs the network speed test and animates a gauge while it runs. initView binds the
 * activity-scoped SpeedViewModel, sets both progress bars to a maximum of 165, fills the nine
 * scale labels and starts the test. observeViewModel turns each measured speed into a target
 * capped at 120, shows the network name when the net-status channel changes, and reacts to the
 * test states. The download state starts a 100 ms ticker that moves the gauge toward the target.
 * The done state stops the ticker and navigates to the result screen, and onDestroy also stops the
 * ticker.
 */
package com.valmelor.android.wifiassit.view;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.valmelor.android.wifiassit.R;

import java.util.Timer;
import java.util.TimerTask;

import core.lib.main.app.base.BaseFragment;
import app.shared.core.ui.base.state.StateChecker;
import app.ui.binding.FragmentNetSpeedBinding;
import app.lib.core.wifi.net.NetType;
import app.wifi.util.WifiUtils;
import app.lib.core.wifi.viewmodel.SpeedViewModel;
import app.lib.core.event.bus.LiveDataBus;
import app.sdk.analytics.AnalyticsEvents;
import app.sdk.util.MLog;

public class NetTestSpeedFragment extends BaseFragment {
    public FragmentNetSpeedBinding binding;

    public SpeedViewModel viewModel;

    @Override
    public void initView(Bundle savedInstanceState) {
        viewModel = ViewModelProviders.of(getActivity()).get(SpeedViewModel.class);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        // The background arc is fixed at 120 of 165, the same 120 used as the cap on measured
        // speed. The speed arc starts empty.
        binding.backgroundProgress.setMax(165);
        binding.backgroundProgress.setProgress(120);
        binding.speedProgress.setMax(165);
        binding.speedProgress.setProgress(0);

        // Labels are stored in the same order as speedThresholds, so index i pairs each label with
        // its value.
        speedLabels[0] = binding.scaleLabel0;
        speedLabels[1] = binding.scaleLabel20;
        speedLabels[2] = binding.scaleLabel30;
        speedLabels[3] = binding.scaleLabel50;
        speedLabels[4] = binding.scaleLabel60;
        speedLabels[5] = binding.scaleLabel70;
        speedLabels[6] = binding.scaleLabel90;
        speedLabels[7] = binding.scaleLabel100;
        speedLabels[8] = binding.scaleLabel120;

        refreshSpeedTest();
        observeViewModel();
    }

    public Timer speedTimer;
    /**
     * The latest measured speed in whole Mbps, capped at 120. The observer writes it and every
     * animation tick reads it.
     */
    public int targetProgress;
    public TextView[] speedLabels = new TextView[9];
    /**
     * Must have the same length and order as speedLabels. A label turns white once the shown speed
     * is above its threshold.
     */
    public int[] speedThresholds = {0, 20, 30, 50, 60, 70, 90, 100, 120};

    public Handler handler = new Handler();

    public void observeViewModel() {
        viewModel.getSpeedLiveData().observe(this, new Observer<Float>() {
            @Override
            public void onChanged(Float aFloat) {
                //这个是把带小数点的转成不带小数点
                int speed = aFloat.intValue();
                // Example: 147.8 is truncated to 147 and then capped to 120, so the target never
                // goes past the top scale label.
                if (speed >= 120) {
                    speed = 120;
                }
                targetProgress = speed;
                MLog.logDebug("progress = " + speed);
            }
        });


        LiveDataBus.getInstance().getChannel("/net_status", Integer.class).observe(this, new Observer<Integer>() {

            @Override
            public void onChanged(@Nullable Integer integer) {
                // The Integer is unboxed for each comparison, so it must not be null. NO_NET
                // leaves the label unchanged.
                if (integer == NetType.MOBILE.value) {
                    //切换到移动
                    setMobileLabel();
                } else if (integer == NetType.WIFI.value) {
                    //切换到wifi.
                    binding.networkNameText.setText(WifiUtils.getCurrentSsid(getActivity()));
                } else if (integer == NetType.NO_NET.value) {
                    //无网络.

                }
            }
        });


        viewModel.getStateLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer state) {
                // The ping state only changes the status text. The gauge animation starts with the
                // download state.
                if (state.intValue() == SpeedViewModel.STATE_PING.intValue()) {
                    binding.stateText.setText("正在测试ping...");

                }
                if (state.intValue() == SpeedViewModel.STATE_DOWNLOAD.intValue()) {
                    binding.stateText.setText("正在测试下载...");
                    updateSpeedAnimation(true);

                }
                if (state.intValue() == SpeedViewModel.STATE_UPLOAD.intValue()) {
                    // showNext is called only while an ImageView is showing, so a repeated upload
                    // state does not switch the view back.
                    if (binding.downloadSwitcher.getCurrentView() instanceof ImageView) {
                        binding.downloadSwitcher.showNext();
                    }
                    binding.stateText.setText("正在测试上传...");
                }

                if (state.intValue() == SpeedViewModel.STATE_DONE.intValue()) {
                    // The ticker stops before navigating away, and the gauge keeps the value it
                    // had reached.
                    updateSpeedAnimation(false);
                    if (binding.uploadSwitcher.getCurrentView() instanceof ImageView) {
                        binding.uploadSwitcher.showNext();
                    }
                    // Navigates through the activity's nav host, then records the screen as shown
                    // under the key "nettestspeedd".
                    NavController navController = Navigation.findNavController(getActivity(),R.id.nav_host_fragment);
                    navController.navigate(R.id.action_netTestSpeed_to_netTestSpeedFinish3);
                    StateChecker.markShown("nettestspeedd");

                }
            }
        });

        viewModel.startTest();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, 2131427449, container, false);
        AnalyticsEvents.trackEvent("net_test_loading_show");
        return binding.getRoot();
    }

    public final void setMobileLabel() {
        binding.networkNameText.setText("移动网络");
    }

    public final void refreshSpeedTest() {
        viewModel.startTest();
    }

    /**
     * true starts the 100 ms ticker and cancels any running one first. false only cancels it, and
     * speedTimer keeps pointing at the cancelled timer.
     */
    public final void updateSpeedAnimation(boolean animated) {
        if (animated) {
            // Ticks every 100 ms on the timer's own thread. The handler posts each tick to the
            // thread that created the fragment, where the views are changed. A running timer is
            // stopped first.
            if (speedTimer != null) {
                speedTimer.cancel();
            }
            speedTimer = new Timer();
            speedTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.post(new Runnable() {
                        public void run() {
                            // step the shown speed toward the latest measured value
                            int progress = binding.speedProgress.getProgress();
                            // Rises by 2 while more than 30 below the target, then by 1, and stops
                            // within 2 of it. It falls by 2 while more than 30 above, then by 1
                            // while more than 2 above. For example,
                            // going from 0 to 100 takes 35 ticks to reach 70 and 28 more to reach
                            // 98, about 6.3 s.
                            if ((targetProgress - binding.speedProgress.getProgress()) > 30) {
                                progress = binding.speedProgress.getProgress() + 2;
                            } else if ((targetProgress - binding.speedProgress.getProgress()) > 2) {
                                progress = binding.speedProgress.getProgress() + 1;
                            } else if ((targetProgress - binding.speedProgress.getProgress()) < -30) {
                                progress = binding.speedProgress.getProgress() - 2;
                            } else if ((targetProgress - binding.speedProgress.getProgress()) < -2) {
                                progress = binding.speedProgress.getProgress() - 1;
                            }
                            binding.speedText.setText(String.format("%sMbps", progress));
                            binding.speedProgress.setProgress(progress);
                            // Maps progress to the pointer angle: 10 degrees at 0 and 10 + 120 ×
                            // 2.19166667 = 273 degrees at the 120 cap.
                            binding.pointer.setRotation((float) (10 + progress * 2.19166667));
                            // The comparison is strict, so at progress 20 the "20" label is not
                            // yet white, and it turns white at 21.
                            for (int i = 0; i < speedLabels.length; i++) {
                                if (speedThresholds[i] < progress) {
                                    speedLabels[i].setTextColor(Color.WHITE);
                                } else {
                                    // The dimmed color needs a context, so it is skipped while the
                                    // fragment is detached. The white color does not need one.
                                    if (getActivity() != null) {
                                        speedLabels[i].setTextColor(ContextCompat.getColor(getActivity(), 2131034183));
                                    }
                                }
                            }
                        }
                    });
                }
            }, 0, 100);
        } else {
            // Cancelling stops future ticks, but a tick already posted to the handler can still
            // run.
            if (speedTimer != null) {
                speedTimer.cancel();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the ticker so it no longer posts view updates after the fragment is destroyed.
        updateSpeedAnimation(false);
    }
}
