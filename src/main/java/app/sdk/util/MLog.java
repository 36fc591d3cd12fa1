/*
 * Thin wrappers over android.util.Log.d that add a fixed tag prefix.
 */
package app.sdk.util;

import android.util.Log;

/**
 * 日志输出的再次封装
 */
@Deprecated
public class MLog {

    public static void logDebug(String msg) {
            Log.d("Mlog", "e: " + msg);
    }

    public static void logDebugWithTag(String tag, String msg) {
            // The tag gets the prefix "Mlog:". Prepending "" turns a null msg into the text
            // "null".
            Log.d("Mlog:" + tag, "" + msg);
    }

}
