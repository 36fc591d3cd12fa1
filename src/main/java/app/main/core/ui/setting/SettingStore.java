/*
 * Reads and writes one int under a fixed MMKV key, which reads as 0 before any write.
 */
package app.main.core.ui.setting;

import com.tencent.mmkv.MMKV;

/**
 * The stored mode the debug console's mode switch sets (1 on, 2 off; 0 until it is set).
 */
public class SettingStore {

    private static final String KEY_MODE = "setting:mode";

    public static int getMode() {
        return MMKV.defaultMMKV().decodeInt(KEY_MODE, 0);
    }

    public static void setMode(int mode) {
        MMKV.defaultMMKV().encode(KEY_MODE, mode);
    }
}
