/*
 * Lazily creates one shared WifiManager wrapper and uses it to check whether Wi-Fi is on and to
 * switch it on.
 */
package app.wifi.util;

import android.content.Context;
import android.net.wifi.WifiManager;

/**
 * <pre>
 * desc   : wifi帮助类
 * </pre>
 */
public class WifiController {

    public static WifiController instance;
    public WifiManager wifiManager;
    public Context context;

    public WifiController() {
    }

    public WifiController(Context context) {
        this.context = context;
        // The manager comes from the application context, while the field keeps the context that
        // was passed in.
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public static WifiController getInstance(Context context) {
        // Uses double-checked locking: the first call's context builds the instance, and contexts
        // passed on later calls are ignored.
        if (instance == null) {
            synchronized (WifiController.class) {
                if (instance == null) {
                    instance = new WifiController(context);
                }
            }
        }
        return instance;
    }

    /**
     * 判断wifi是否可用
     */
    public boolean isWifiEnabled() {
        return wifiManager != null && wifiManager.isWifiEnabled();
    }

    /**
     * 打开wifi
     */
    public void enableWifi() {
        // Does nothing if the manager is null or Wi-Fi is already on.
        if (wifiManager != null && !isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }
    }
}
