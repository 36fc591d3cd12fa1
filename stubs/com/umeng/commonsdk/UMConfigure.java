package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

import com.umeng.commonsdk.listener.OnGetOaidListener;

/**
 * Stand-in for Umeng's configuration entry (the SDK is not served). It logs what the app sets
 * up; no device here has an OAID, so getOaid answers null.
 */
public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;
    private static final String TAG = "UMConfigure";
    private static boolean logEnabled;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    /**
     * Here init and preInit only log, while Umeng's initialise the SDK.
     */
    public static void preInit(Context context, String appKey, String channel) {
        Log.i(TAG, "preInit");
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        Log.i(TAG, "init deviceType " + deviceType + (logEnabled ? " log" : ""));
    }

    public static void getOaid(Context context, OnGetOaidListener listener) {
        listener.onGetOaid(null);
    }
}
