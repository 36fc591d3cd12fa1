package app.wifi.model;

/**
 * Keys of the Wi-Fi tab's stored flags.
 */
public class WifiConstants {
    /** The keep-alive entry's state: 0 hides it. */
    public static final String KEY_STATE = "wifi_keep_alive_state";
}
