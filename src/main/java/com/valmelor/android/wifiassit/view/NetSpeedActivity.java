/*
 * Runs the speed-test screen: SpeedViewModel performs the test while this activity shows its
 * progress on a gauge, a rotating needle and nine threshold labels. setupContent builds the
 * binding and gauge, starts the test and registers observers. Speed updates store a capped reading
 * in progress, and state updates change the status text, start the gauge timer at download and
 * stop it when done. A 100 ms Timer posts to the main-thread handler, which moves the gauge one
 * step toward progress on each tick. When the state reaches done, the screen opens
 * NetSpeedResultActivity with the view model's result and finishes.
 */
package com.valmelor.android.wifiassit.view;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.valmelor.android.ad_api.adbase.MATInterstitial;
import com.valmelor.android.wifiassit.R;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import app.ads.AdListener;
import app.ads.AdViewHelper;
import app.ad.callback.AdLifecycle;
import app.lib.core.event.bus.LiveDataBus;
import app.sdk.analytics.AnalyticsEvents;
import app.sdk.util.MLog;
import app.ui.binding.ActivityNetSpeedBinding;
import app.lib.core.wifi.net.NetType;
import app.lib.core.wifi.ui.BaseActivity;
import app.shared.core.ui.base.state.StateChecker;
import app.lib.core.wifi.util.ToastUtil;
import app.wifi.util.WifiUtils;
import app.lib.core.wifi.viewmodel.SpeedViewModel;

/**
 * 网络测速的界面
 *
 */
public class NetSpeedActivity extends BaseActivity {
    public static final String TAG = NetSpeedActivity.class.getSimpleName();

    public ActivityNetSpeedBinding binding;
    public SpeedViewModel viewModel;
    /**
     * Index i pairs with speedThresholds[i]; setupContent gives both arrays nine entries.
     */
    public TextView[] speedLabels;
    /**
     * Ascending gauge values; a label turns white once the reading passes its threshold.
     */
    public int[] speedThresholds;
    /**
     * Target reading, 0 to 120 after observeData's cap, which the gauge timer chases.
     */
    public int progress;
    /**
     * A new Timer is made on each toggleSpeedAnimation(true) call and cancelled by
     * toggleSpeedAnimation(false).
     */
    public Timer speedTimer;
    /**
     * Created during construction on the main thread, so runnables posted from the timer thread
     * touch views on the UI thread.
     */
    public Handler mHandler = new Handler();

    @Override
    public String getPageName() {
        // The same key that StateChecker.markShown receives when the test finishes.
        return "nettestspeedd";
    }

    @Override
    public void setupContent(Bundle savedInstanceState) {

        speedLabels = new TextView[9];
        speedThresholds = new int[]{0, 20, 30, 50, 60, 70, 90, 100, 120};

        binding = DataBindingUtil.setContentView(NetSpeedActivity.this, R.layout.activity_net_speed);
        viewModel = ViewModelProviders.of(this).get(SpeedViewModel.class);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        binding.backButton.setOnClickListener(v -> onKeyDown(KeyEvent.KEYCODE_BACK, null));

        boolean init = true;
        if (savedInstanceState != null) {
            init = savedInstanceState.getBoolean(BaseActivity.KEY_RESTORE_FLAG);
        }
        // On a restore whose saved flag is false, the test is skipped and the result screen gets a
        // random speed string: nextInt(10) yields 0 to 9, and adding 4 gives 4 to 13.
        if (!init) {
            NetSpeedResultActivity.start(NetSpeedActivity.this, String.valueOf(new Random().nextInt(10) + 4));
            finish();
            return;
        }
        AnalyticsEvents.trackEvent("net_test_loading_show");
        AdViewHelper.showPlacement(getApplication(), "ad_scan_video", "ad_velocity_scan");
        AdViewHelper.showPlacement(getApplication(), "ad_end_native", "ad_velocity_end");

        // Both gauges share the 0 to 165 scale; the background arc is drawn up to 120, the highest
        // reading progress can hold.
        binding.gaugeBackground.setMax(165);
        binding.gaugeBackground.setProgress(120);
        binding.speedGauge.setMax(165); // 测速仪表盘对应的范围
        binding.speedGauge.setProgress(0); // 测速仪表盘的起始位置
        speedLabels[0] = binding.speedLabel0;
        speedLabels[1] = binding.speedLabel1;
        speedLabels[2] = binding.speedLabel2;
        speedLabels[3] = binding.speedLabel3;
        speedLabels[4] = binding.speedLabel4;
        speedLabels[5] = binding.speedLabel5;
        speedLabels[6] = binding.speedLabel6;
        speedLabels[7] = binding.speedLabel7;
        speedLabels[8] = binding.speedLabel8;

        // The test starts before the observers exist; observeData then registers them and ends
        // with its own startTest call.
        startSpeedTest();
        observeData();
    }

    public final void setMobileNetworkText() {
        binding.networkLabel.setText("移动网络");
    }

    public final void startSpeedTest() {
        viewModel.startTest();
    }

    /**
     * Each true call builds a fresh Timer; false cancels the current one, and does nothing when
     * none was ever created.
     */
    public final void toggleSpeedAnimation(boolean onOff) {
        if (onOff) {
            speedTimer = new Timer();
            TimerTask speedTask = new TimerTask() {
                @Override
                public void run() {
                    // Each tick posts its work to mHandler, so the views are changed only on the
                    // main thread.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            int currentIndex = binding.speedGauge.getProgress();
                            // Step size: a gap over 30 moves 2 per tick, over 2 moves 1, below -30
                            // moves back 2 and below -2 moves back 1; within ±2 the gauge holds.
                            // From 0 toward 120 it climbs 2 per tick to 90 (4.5 s), then 1 per tick
                            // to 118, where it stops 2 short.
                            if (getProgress(NetSpeedActivity.this) - binding.speedGauge.getProgress() > 30) {
                                currentIndex = binding.speedGauge.getProgress() + 2;
                            } else if (getProgress(NetSpeedActivity.this) - binding.speedGauge.getProgress() > 2) {
                                currentIndex = binding.speedGauge.getProgress() + 1;
                            } else if (getProgress(NetSpeedActivity.this) - binding.speedGauge.getProgress() < -30) {
                                currentIndex = binding.speedGauge.getProgress() - 2;
                            } else if (getProgress(NetSpeedActivity.this) - binding.speedGauge.getProgress() < -2) {
                                currentIndex = binding.speedGauge.getProgress() - 1;
                            }
                            // The text, gauge and needle all take the same stepped value.
                            binding.speedValue.setText(String.format("%sMbps", currentIndex));
                            binding.speedGauge.setProgress(currentIndex);
                            // The needle angle is linear in the reading: 0 gives 10 degrees, 60
                            // gives 141.5, and 120 gives about 273.
                            binding.needle.setRotation((float)(currentIndex * 2.19166667 + 10.0));
                            // With a reading of 55, the labels for 0, 20, 30 and 50 turn white,
                            // and those from 60 up keep speed_color.
                            for (int i = 0; i < getSpeedLabels(NetSpeedActivity.this).length; i++) {
                                if (getSpeedThresholds(NetSpeedActivity.this)[i] < currentIndex) {
                                    // Labels whose threshold is below the reading turn white; the
                                    // rest use speed_color.
                                    getSpeedLabels(NetSpeedActivity.this)[i].setTextColor(Color.WHITE);
                                } else {
                                    getSpeedLabels(NetSpeedActivity.this)[i].setTextColor(ContextCompat.getColor(NetSpeedActivity.this, R.color.speed_color));
                                }
                            }
                        }
                    });
                }
            };
            // First tick at once, then every 100 ms until cancelled.
            speedTimer.schedule(speedTask, 0, 100);
        } else if (speedTimer != null) {
            speedTimer.cancel();
        }
    }

    public void observeData() {
        // Speeds above 120 are clamped, so a reading of 150 sets progress to 120, matching the
        // background arc.
        viewModel.getSpeedLiveData().observe(this, item -> {
            int data = item.intValue();
            if (data >= 120) data = 120;
            progress = data;
            MLog.logDebug("progress = " + progress);
        });

        // Mobile data shows a fixed mobile-network label and Wi-Fi shows the current SSID; no
        // network or any other value leaves the label unchanged.
        LiveDataBus.getInstance().getChannel("/net_status", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer netType) {
                if (netType == NetType.MOBILE.value) {
                    setMobileNetworkText();
                } else if (netType == NetType.WIFI.value) {
                    binding.networkLabel.setText(WifiUtils.getCurrentSsid(NetSpeedActivity.this));
                } else if (netType == NetType.NO_NET.value) {
                }
            }
        });

        // Independent ifs, so each state value runs only its own branch.
        viewModel.getStateLiveData().observe(this, state -> {
            if (state.intValue() == SpeedViewModel.STATE_PING.intValue()) {
                binding.statusText.setText("正在测试ping...");
            }

            if (state.intValue() == SpeedViewModel.STATE_DOWNLOAD.intValue()) {
                binding.statusText.setText("正在测试下载...");
                // The gauge starts moving only with the download phase, then keeps following
                // progress through upload until done.
                setSpeedAnimation(NetSpeedActivity.this, true);
            }

            if (state.intValue() == SpeedViewModel.STATE_UPLOAD.intValue()) {
                // showNext runs only while the current child is an ImageView, so a repeated state
                // does not keep flipping the indicator once it has moved off the image.
                if (binding.uploadIndicator.getCurrentView() instanceof ImageView) {
                    binding.uploadIndicator.showNext();
                }
                binding.statusText.setText("正在测试上传...");
            }

            if (state.intValue() == SpeedViewModel.STATE_DONE.intValue()) {
                setSpeedAnimation(NetSpeedActivity.this, false);
                if (binding.resultIndicator.getCurrentView() instanceof ImageView) {
                    binding.resultIndicator.showNext();
                }
                // Passes whatever the result LiveData holds at this moment, then marks the page
                // shown and closes this screen.
                NetSpeedResultActivity.start(NetSpeedActivity.this, getViewModel(NetSpeedActivity.this).getResultLiveData().getValue());
                StateChecker.markShown("nettestspeedd");
                finish();
            }
        });

        viewModel.startTest();
    }

    /**
     * Stops the gauge timer, and detaches the interstitial listeners only when an interstitial was
     * attached.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the gauge ticks; if the download state was never reached, no timer exists and
        // nothing happens.
        toggleSpeedAnimation(false);
        if (interstitialAd != null) {
            interstitialAd.removeCloseListener(adListener);
            interstitialAd.removeLoadListener(adCallback);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key and the back button, which sends KEYCODE_BACK with a null event, get the
        // toast and are consumed; other keys with a null event are consumed silently.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ToastUtil.show("正在工作中，请勿退出");
            return true;
        }
        if (event == null) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public static void showMobileNetwork(NetSpeedActivity netSpeedActivity) {
        netSpeedActivity.setMobileNetworkText();
    }

    public static Handler getHandler(NetSpeedActivity netSpeedActivity) {
        return netSpeedActivity.mHandler;
    }

    public static void setSpeedAnimation(NetSpeedActivity netSpeedActivity, boolean onOff) {
        netSpeedActivity.toggleSpeedAnimation(onOff);
    }

    public static int[] getSpeedThresholds(NetSpeedActivity netSpeedActivity) {
        return netSpeedActivity.speedThresholds;
    }

    public static SpeedViewModel getViewModel(NetSpeedActivity netSpeedActivity) {
        return netSpeedActivity.viewModel;
    }

    public static int getProgress(NetSpeedActivity netSpeedActivity) {
        return netSpeedActivity.progress;
    }

    public static TextView[] getSpeedLabels(NetSpeedActivity netSpeedActivity) {
        return netSpeedActivity.speedLabels;
    }

    /**
     * Returns the value it assigns.
     */
    public static int setProgress(NetSpeedActivity netSpeedActivity, int progress) {
        return netSpeedActivity.progress = progress;
    }

    /**
     * Shows the loading view while an interstitial starts and hides it on release; onDestroy
     * removes it from the interstitial.
     */
    public AdLifecycle adCallback = new AdLifecycle() {
        @Override
        public void start() {
            showLoading();
        }

        @Override
        public void release() {
            hideLoading();
        }
    };
    public MATInterstitial interstitialAd;
    /**
     * A load failure or the ad closing both finish this activity.
     */
    public AdListener adListener = new AdListener() {
        @Override
        public void onLoadFail() {
            finish();
        }

        @Override
        public void onAdShow() {

        }

        @Override
        public void onClose() {
            finish();
        }
    };
}
