/*
 * Keeps one boolean per key in MMKV's default store under the "state:" prefix; markShown sets it,
 * and isShown reads false for a key never marked.
 */
package app.shared.core.ui.base.state;

import com.tencent.mmkv.MMKV;

/**
 * Remembers which tool pages have run (e.g. "accelerate", "netdetection"): one stored flag a key.
 */
public class StateChecker {

    private static final String PREFIX = "state:";

    public static void markShown(String key) {
        MMKV.defaultMMKV().encode(PREFIX + key, true);
    }

    public static boolean isShown(String key) {
        return MMKV.defaultMMKV().decodeBool(PREFIX + key, false);
    }
}
