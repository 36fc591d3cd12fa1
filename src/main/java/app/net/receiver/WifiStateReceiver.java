/*
 * Classifies each broadcast and calls one listener method. Wi-Fi state changes report the radio
 * state; any other broadcast reports the current connection, with Wi-Fi checked first.
 */
package app.net.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

import app.wifi.util.NetworkStatus;

/**
 * Turns the Wi-Fi state and connectivity broadcasts into the listener's calls: Wi-Fi switched
 * off or on, and the device online through Wi-Fi, mobile data or not at all.
 */
public class WifiStateReceiver extends BroadcastReceiver {

    public interface NetworkChangeListener {
        void onWifiDisabled();

        void onWifiEnabled();

        void onWifiConnected();

        void onMobileConnected();

        void onNoNetwork();
    }

    public NetworkChangeListener listener;

    public void setListener(NetworkChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Without a listener every broadcast is dropped.
        if (listener == null) return;
        if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            // Only DISABLED and ENABLED are reported. ENABLING, DISABLING and UNKNOWN, which is
            // the default when the extra is missing, produce no call.
            int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
            if (state == WifiManager.WIFI_STATE_DISABLED) listener.onWifiDisabled();
            else if (state == WifiManager.WIFI_STATE_ENABLED) listener.onWifiEnabled();
        } else if (NetworkStatus.isWifiConnected(context)) {
            listener.onWifiConnected();
        } else if (NetworkStatus.isMobileConnected(context)) {
            listener.onMobileConnected();
        } else {
            listener.onNoNetwork();
        }
    }
}
