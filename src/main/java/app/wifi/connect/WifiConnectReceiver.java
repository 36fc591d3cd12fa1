/*
 * Turns two Wi-Fi broadcasts into a boolean on ConnectStateBus: network state changes publish
 * their connected flag, and Wi-Fi being disabled publishes false.
 */
package app.wifi.connect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import app.shared.lib.common.bus.ConnectStateBus;

/**
 * Publishes whether Wi-Fi is connected into ConnectStateBus: from the network state broadcast,
 * and as not connected when Wi-Fi is switched off.
 */
public class WifiConnectReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            // A broadcast without network info publishes nothing.
            if (info != null) ConnectStateBus.getConnectState().setValue(info.isConnected());
        } else if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())
                && intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, -1) == WifiManager.WIFI_STATE_DISABLED) {
            // Only WIFI_STATE_DISABLED publishes here; other states, and a missing extra that
            // reads as -1, change nothing.
            ConnectStateBus.getConnectState().setValue(false);
        }
    }
}
