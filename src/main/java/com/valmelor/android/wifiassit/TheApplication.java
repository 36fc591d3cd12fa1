/*
 * Sets up the process in onCreate: key-value storage, the shared context, full Wi-Fi mode, the ad
 * SDK, activity tracking, connectivity and battery monitors, the lock-screen receiver, analytics
 * and the resident service. The static appContext is assigned early because the Wi-Fi call right
 * after it reads getAppContext(). currentActivity always holds the most recently resumed activity
 * until that same activity stops.
 */
package com.valmelor.android.wifiassit;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.tencent.mmkv.MMKV;
import com.v1.ability.resident.ResidentService;
import com.valmelor.android.wifiassit.lock.LockScreenReceiver;

import java.lang.ref.WeakReference;

import app.ads.AdSdkConfig;
import app.core.push.NotificationOpener;
import app.shared.lib.common.AppContext;
import app.shared.lib.common.config.AppConfig;
import app.sdk.analytics.AnalyticsEvents;
import app.sdk.analytics.AnalyticsInit;
import app.sdk.util.PrefsStore;
import app.shared.lib.ui.monitor.ActivityCallbacks;
import app.shared.lib.ui.monitor.BatteryMonitor;
import app.shared.lib.ui.monitor.ConnectivityMonitor;
import app.shared.lib.ui.network.WifiUtil;
import unnamed.ServiceLauncher;

public class TheApplication extends Application {
    /**
     * Assigned in onCreate, so it stays null before the application is created.
     */
    public static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    public WeakReference<Activity> currentActivity;

    /**
     * Holds the resumed activity through a weak reference, so it never keeps an activity alive.
     * Stopping that activity clears it.
     */
    public void registerActivityCallbacks() {
        registerActivityLifecycleCallbacks(new ActivityCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                Log.d("TheApplication", currentActivity != null && currentActivity.get() != null ? "onActivityStarted: " + currentActivity.get().getClass().getSimpleName() : "onActivityStarted mCurrentActivity: null");
                currentActivity = new WeakReference<>(activity);
                Log.d("TheApplication", "onActivityStarted now: " + activity.getClass().getSimpleName());
            }

            @Override
            public void onActivityStopped(Activity activity) {
                Log.d("TheApplication", currentActivity != null ? "onActivityStopped: " + currentActivity : "onActivityStopped: null");
                // Clears only when the stopped activity is the one held: if A resumes, then B
                // resumes, then A stops, the reference stays on B.
                if (currentActivity != null && currentActivity.get() == activity) {
                    currentActivity = null;
                }
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("TheApplication", "check enable stage2");

        MMKV.initialize(this);
        // Must come before the WifiUtil call below, which reads it through getAppContext().
        appContext = this;
        AppContext.init(this);
        WifiUtil.setWifiMode(WifiUtil.getWifiManager(getAppContext()), WifiManager.WIFI_MODE_FULL);
        // The direct-download flag is set before the SDK is initialized.
        AdSdkConfig.setDirectDownload(AppConfig.directDownload);
        AdSdkConfig.initSdk(this);
        registerActivityCallbacks();
        NotificationOpener.instance = new NotificationOpener();
        ConnectivityMonitor.startMonitor(this);
        BatteryMonitor.startMonitor(this);
        LockScreenReceiver.register(this);
        AnalyticsInit.init(this);
        // When the launched flag is set, first_open is tracked and the flag cleared, so the event
        // is sent once.
        if(PrefsStore.getInstance(this).isLaunched()) {
            AnalyticsEvents.trackEvent("first_open");
            PrefsStore.getInstance(this).clearLaunchedFlag();
        }
        AppConfig.setChannelId("1001");
        // The resident toolbar notification runs from the start.
        ServiceLauncher.startServiceCompat(this, ResidentService.class);
    }
}
