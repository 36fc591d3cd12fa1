package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for Umeng's event API (the SDK is not served): nothing is uploaded; each event is
 * recorded in the log under the tag "MobclickAgent", where a run or a test reads it back.
 */
public class MobclickAgent {

    public static final String TAG = "MobclickAgent";

    /**
     * This stub has only AUTO, while Umeng's PageMode also has MANUAL and the LEGACY modes.
     */
    public enum PageMode {
        AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
        Log.i(TAG, "pageMode " + mode);
    }

    public static void onEvent(Context context, String eventId) {
        Log.i(TAG, eventId);
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> params) {
        Log.i(TAG, eventId + " " + params);
    }
}
