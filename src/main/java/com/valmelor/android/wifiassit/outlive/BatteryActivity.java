/*
 * Runs a full-screen battery panel with an animation driven by a JSON file, a percentage, a
 * time-to-full estimate and shortcut buttons that open other pages. onCreate wires the data
 * binding and BatteryViewModel, attaches the button handlers and subscribes to integer codes on
 * the "/battery_status" bus channel. It then starts a one-minute refresh timer, reads the "/from"
 * extra to choose the ad scene and analytics values, and may attach a native ad. The charge codes
 * drive startCharging and stopCharging, which both read the level through getBatteryLevel and
 * toFraction. onDestroy detaches the ad and cancels the timer.
 */
package com.valmelor.android.wifiassit.outlive;

import android.animation.ValueAnimator;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.valmelor.android.ad_api.adbase.MATNative;
import com.valmelor.android.wifiassit.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import app.ads.AdManager;
import app.ads.AdViewHelper;
import app.result.base.OutBaseActivity;
import app.ui.binding.ActivityBatteryBinding;
import app.route.RouteJumper;
import app.wifi.util.OutsideTracker;
import lib.wifi.app.assist.viewmodel.BatteryViewModel;
import app.lib.core.event.bus.LiveDataBus;
import app.sdk.analytics.AnalyticsEvents;
import app.sdk.util.MLog;

public class BatteryActivity extends OutBaseActivity {
    public static final String TAG = BatteryActivity.class.getName();

    public BatteryViewModel viewModel;
    public ActivityBatteryBinding binding;
    /**
     * Holds the route value from the "/from" extra. "/out_battery_connect" sends analytics "time"
     * 5 and "/out_battery_disconnect" sends 6; null or any other value skips those events.
     */
    public String from;
    public Timer timer;
    public MATNative nativeAd;

    /**
     * Turns a 0-100 level into a 0.0-1.0 fraction rounded to one decimal by DecimalFormat's
     * default half-even rounding; for example, 50 gives 0.5 and 100 gives 1.0. Locale.US keeps the
     * decimal separator a dot so parseFloat can read it, and any failure yields 1.
     */
    public float toFraction(int value) {
        float result = 1;
        try {
            DecimalFormat df = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));
            result = Float.parseFloat(df.format((float) value / 100));
        } catch (Exception e) {
            result = 1;
        }
        return result;
    }

    public final void setupViews() {
        binding.batteryAnimation.setAnimation("battery/data.json");
        binding.batteryAnimation.playAnimation();
        binding.batteryAnimation.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Log.d("ssssssss", "animal>>" + animation.getAnimatedFraction());

            }
        });
        // The safe and speed buttons send "function" 1 and 2. Each navigation button finishes the
        // activity after routing, so this panel does not remain under the opened page.
        binding.safeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteJumper.getInstance().jumpTo(BatteryActivity.this, "/page_safe");
                if ("/out_battery_connect".equals(from)) {
                    Map<String, Object> param = new HashMap<>();
                    param.put("time", "5");
                    param.put("function", "1");
                    AnalyticsEvents.trackEventObject("outside_frame_button_click", param);
                    MLog.logDebugWithTag(TAG, "");
                } else if ("/out_battery_disconnect".equals(from)) {
                    Map<String, Object> param = new HashMap<>();
                    param.put("time", "6");
                    param.put("function", "1");
                    AnalyticsEvents.trackEventObject("outside_frame_button_click", param);
                    MLog.logDebugWithTag(TAG, "");
                }
                finish();
            }
        });
        binding.speedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteJumper.getInstance().jumpTo(BatteryActivity.this, "/page_test_speed");
                if ("/out_battery_connect".equals(from)) {
                    Map<String, Object> param = new HashMap<>();
                    param.put("time", "5");
                    param.put("function", "2");
                    AnalyticsEvents.trackEventObject("outside_frame_button_click", param);
                    MLog.logDebugWithTag(TAG, "");
                } else if ("/out_battery_disconnect".equals(from)) {
                    Map<String, Object> param = new HashMap<>();
                    param.put("time", "6");
                    param.put("function", "2");
                    AnalyticsEvents.trackEventObject("outside_frame_button_click", param);
                    MLog.logDebugWithTag(TAG, "");
                }
                finish();
            }
        });
        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the activity's back-key handling with a null KeyEvent instead of
                // calling finish, so any override of onKeyDown must accept a null event.
                onKeyDown(KeyEvent.KEYCODE_BACK, null);
                if ("/out_battery_connect".equals(from)) {
                    Map<String, Object> param = new HashMap<>();
                    param.put("time", "5");
                    AnalyticsEvents.trackEventObject("outside_frame_close_click", param);
                    MLog.logDebugWithTag(TAG, "");
                } else if ("/out_battery_disconnect".equals(from)) {
                    Map<String, Object> param = new HashMap<>();
                    param.put("time", "6");
                    AnalyticsEvents.trackEventObject("outside_frame_close_click", param);
                    MLog.logDebugWithTag(TAG, "");
                }
            }
        });
        binding.coolButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteJumper.getInstance().jumpTo(BatteryActivity.this,"/page_cool");
                // Cool and clean clicks are logged through OutsideTracker with the route value;
                // the deep-clean and rub-net buttons only navigate.
                OutsideTracker.logCoolDownClick(from);
                finish();
            }
        });
        binding.cleanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteJumper.getInstance().jumpTo(BatteryActivity.this,"/page_clean");
                OutsideTracker.logChargeCleanClick(from);
                finish();
            }
        });
        binding.deepCleanButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouteJumper.getInstance().jumpTo(BatteryActivity.this,"/page_deep_clean"); finish();
                    }
                }
        );
        binding.rubNetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteJumper.getInstance().jumpTo(BatteryActivity.this,"/page_rub_net"); finish();
            }
        });
    }

    public final void refreshPercent() {
        // postValue is used because the Timer calls this from a background thread, where
        // LiveData's setValue throws. The text is the level followed by " %", for example "57 %".
        viewModel.getPowerText().postValue(getBatteryLevel() + " %");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding and view model are created before setupViews and the observer because both
        // dereference them.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_battery);
        viewModel = ViewModelProviders.of(this).get(BatteryViewModel.class);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        setupViews();
        LiveDataBus.getInstance().getChannel("/battery_status", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Code 1 starts charging, 2 stops, 3 refreshes, and 4 refreshes and then stops.
                // Unknown codes fall through, and the percentage is refreshed again after every
                // code.
                switch (integer) {
                    case 1:
                        startCharging();
                        break;
                    case 2:
                        stopCharging();
                        break;
                    case 3:
                        refreshPercent();
                        break;
                    case 4:
                        refreshPercent();
                        stopCharging();
                        break;
                    default:
                        break;
                }
                refreshPercent();
            }
        });
        try {
            timer = new Timer();
            // The first refresh comes after 60 seconds and then every 60 seconds on the Timer's
            // own thread, until onDestroy cancels it.
            timer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    refreshPercent();
                }
            }, 1000 * 60, 1000 * 60);
        } catch (Exception e) {
            e.printStackTrace();
            }
        String nativeid = "";
        if (getIntent() != null) {
            from = getIntent().getStringExtra("/from");
            if ("/out_battery_connect".equals(from)) {
                // adScene follows the route, with the charging-screen scene for a connect route
                // and the pull-screen scene for a disconnect route; other values leave adScene as
                // it was.
                adScene = "ad_charging_screen";
                Map<String, Object> param = new HashMap<>();
                param.put("time", "5");
                AnalyticsEvents.trackEventObject("outside_frame_show", param);
                MLog.logDebugWithTag(TAG, "");
            } else if ("/out_battery_disconnect".equals(from)) {
                adScene = "ad_pull_screen";
                Map<String, Object> param = new HashMap<>();
                param.put("time", "6");
                AnalyticsEvents.trackEventObject("outside_frame_show", param);
                MLog.logDebugWithTag(TAG, "");
                nativeid = "";
            }
        }
        // The native ad is added only when the "ad_vitro_native" placement is enabled; otherwise
        // nativeAd stays null, which onDestroy checks.
        if (AdManager.getInstance().getPlacement("ad_vitro_native").enable) {
            nativeAd = AdViewHelper.addNative(BatteryActivity.this, binding.adContainer, AdManager.getInstance().getPlacement("ad_vitro_native").placementId, nativeid);

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (nativeAd != null) {
            // Both cleanups are null-checked because the ad may never have been added and the
            // timer is created inside a try block.
            nativeAd.removeAdContainer(binding.adContainer);
        }
        if (timer != null) {
            timer.cancel();
        }
    }

    public void startCharging() {
        // The animation resumes only if it is stopped, and then the estimated time to full is
        // shown.
        if (!binding.batteryAnimation.isAnimating()) {
            binding.batteryAnimation.playAnimation();
        }
        viewModel.getChargeText().setValue(getChargeTimeText() + "");
    }

    public void stopCharging() {
        if (binding.batteryAnimation.isAnimating()) {
            binding.batteryAnimation.pauseAnimation();
        }
        // Pausing and then setting progress to the level fraction freezes the animation at the
        // current charge; for example, level 50 leaves it halfway. At level 100 the charge-time
        // text is cleared.
        binding.batteryAnimation.setProgress(toFraction(getBatteryLevel()));
        if (100 == getBatteryLevel()) {
            viewModel.getChargeText().setValue("");
        }
    }

    /**
     * Assumes a full charge takes 7200 seconds and scales that by the missing fraction. Level 50
     * gives 0.5, so 3600 s or 60 minutes, which reads as 1 hour and 0 minutes; level 0 gives 7200
     * s, or 2 hours and 0 minutes.
     */
    public String getChargeTimeText() {
        try {
            float chargeSecond = (1 - toFraction(getBatteryLevel())) * 7200.0F;
            float chargeMinute = chargeSecond / 60;
            int hours = (int) (chargeMinute / 60);
            MLog.logDebug("getBatterWillFull v -> " + chargeSecond);
            int minutes = (int) (chargeMinute - hours * 60);
            return hours + "小时" + minutes + "分钟";
        } catch (Exception e) {
        }
        return "";
    }

    public final int getBatteryLevel() {
        // BatteryManager's capacity property exists from Lollipop onward; older devices get a
        // fixed 10.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            BatteryManager batteryManager = (BatteryManager) getSystemService(BATTERY_SERVICE);
            return batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        } else {
            return 10;
        }
    }

}
