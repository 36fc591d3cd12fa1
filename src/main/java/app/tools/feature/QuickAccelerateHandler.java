/*
 * Exposes one LiveData for the accelerate state, read-only through its getter. The signal level is
 * computed on demand from the current Wi-Fi RSSI, and a click handler starts the accelerate page.
 */
package app.tools.feature;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.wifi.scan.WifiListLoader;
import app.wifi.util.NetworkStatus;

/**
 * The home header's model: the accelerate button and the signal level shown beside it.
 */
public class QuickAccelerateHandler {
    public final MutableLiveData<Boolean> accelerateState = new MutableLiveData<>();

    public LiveData<Boolean> getAccelerateState() {
        return accelerateState;
    }

    /**
     * 0 is the best signal and 2 the worst, the order the header's texts use.
     */
    public int getSignalLevel(Context context) {
        return WifiListLoader.toWifiLevel(NetworkStatus.getWifiRssi(context));
    }

    public void onAccelerateClick(View view) {
        // Starts the page by class name within the view context's package. No new-task flag is
        // added, so this needs the view to belong to an activity.
        view.getContext().startActivity(new Intent().setClassName(view.getContext(),
                "com.valmelor.android.wifiassit.view.NetAccelerateActivity"));
    }
}
