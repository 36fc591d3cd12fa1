/*
 * Reads the Wi-Fi signal strength and whether the Wi-Fi or mobile network is connected, getting a
 * system service from the given Context on every call. Nothing is cached, and each method returns
 * 0 or false instead of throwing when a service or its info object is null.
 */
package app.wifi.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * <pre>
 * desc   : 网络状态
 * </pre>
 */
public class NetworkStatus {
    /**
     * 得到wifi强度
     */
    public static int getWifiRssi(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo != null) {
                return wifiInfo.getRssi();
            }
        }
        // Reached when the WifiManager or its connection info is null, so the caller gets 0 rather
        // than an RSSI reading.
        return 0;
    }

    /**
     * wifi是否已连接
     */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            // Queries the per-type NetworkInfo for TYPE_WIFI; a null result counts as not
            // connected.
            NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (networkInfo != null) {
                return networkInfo.isConnected();
            }
        }
        return false;
    }

    /**
     * 移动数据是否已连接
     */
    public static boolean isMobileConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (networkInfo != null) {
                return networkInfo.isConnected();
            }
        }
        return false;
    }
}
