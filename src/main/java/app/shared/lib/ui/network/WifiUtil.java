/*
 * getWifiManager fetches the Wi-Fi system service through the application context. setWifiMode
 * replaces the single static lock with a new one of the given mode and acquires it.
 */
package app.shared.lib.ui.network;

import android.content.Context;
import android.net.wifi.WifiManager;

/**
 * Wi-Fi helpers for the start: the mode is a WifiManager lock mode (1 = WIFI_MODE_FULL), held
 * for the life of the process so the radio stays up.
 */
public class WifiUtil {

    private static WifiManager.WifiLock wifiLock;

    public static WifiManager getWifiManager(Context context) {
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public static void setWifiMode(WifiManager wifiManager, int mode) {
        if (wifiManager == null) return;
        // Releasing the old lock first means at most one lock from this class is held. Calling
        // again with the same mode still replaces the lock.
        if (wifiLock != null && wifiLock.isHeld()) wifiLock.release();
        wifiLock = wifiManager.createWifiLock(mode, "wifiassit");
        wifiLock.acquire();
    }
}
