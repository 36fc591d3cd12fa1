package com.bytedance.sdk.openadsdk;

import android.util.Log;

/**
 * Stand-in for Pangle's SDK entry (the SDK is not served): takes the config update and logs it.
 */
public class TTAdSdk {

    public static void updateAdConfig(TTAdConfig config) {
        Log.i("TTAdSdk", "updateAdConfig " + config.getData());
    }
}
