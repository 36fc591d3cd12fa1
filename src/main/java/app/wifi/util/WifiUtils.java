package app.wifi.util;

import com.tencent.mmkv.MMKV;

/**
 * The Wi-Fi tab's stored int flags.
 */
public class WifiUtils {

    public static int getStatus(String key, int defaultValue) {
        return MMKV.defaultMMKV().decodeInt(key, defaultValue);
    }
}
