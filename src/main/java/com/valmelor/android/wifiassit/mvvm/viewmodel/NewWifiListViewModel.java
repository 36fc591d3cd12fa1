/*
 * Holds the Wi-Fi list screen's loader and adds scanning, periodic reloading and a permission
 * check; the destroyed flag that onCleared sets is what ends the self-rescheduling poll.
 */
package com.valmelor.android.wifiassit.mvvm.viewmodel;

import android.content.Context;

import com.valmelor.android.wifiassit.bean.MWiFiListBean;
import com.zhh.mbase_mvvm.mvvm.viewmodel.BaseMvvmViewModel;

import app.wifi.scan.WifiListLoader;
import app.shared.lib.common.TaskUtil;
import app.sdk.util.DeviceUtils;

public class NewWifiListViewModel extends BaseMvvmViewModel<WifiListLoader, MWiFiListBean> {
    public boolean destroyed = false;

    @Override
    public void onCleared() {
        super.onCleared();
        destroyed = true;
    }

    @Override
    public WifiListLoader createLoader() {
        return new WifiListLoader();
    }

    public boolean isPermissionMissing(Context context) {
        // Returns true when either the usage-stats or the overlay permission is absent, and false
        // only when both are granted.
        return !DeviceUtils.hasUsageStatsPermission(context) || !DeviceUtils.hasOverlayPermission(context);
    }

    // Starts a scan and loads its results.
    public void scanWifi() {
        getLoader().startScan();
        loadData();
    }

    // Reloads the list every 5 seconds until the view model is cleared.
    public void startPolling() {
        // Each run schedules the next one, so a second startPolling call starts a second,
        // independent chain.
        TaskUtil.runDelayed(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                loadData();
                startPolling();
            }
        }, 5000L);
    }

}
