/*
 * Keeps start-up settings for the ad SDK in static fields and logs them when init runs; the code
 * here holds no other state.
 */
package app.sdk;

import android.app.Application;
import android.util.Log;

/**
 * Start-up facade of the ad mediation SDK: channels are set between attach and init.
 */
public class AdSdk {

    private static final String TAG = "AdSdk";
    private static boolean debug;
    private static Application application;
    private static String channel;
    private static String subChannel;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void attach(Application app) {
        application = app;
    }

    public static void setChannel(String name) {
        channel = name;
    }

    public static void setSubChannel(String name) {
        subChannel = name;
    }

    public static void init(Application app, String id, String appKey) {
        // An earlier attach wins: init stores its own application only when none was attached
        // before, so attach and init may come in either order.
        if (application == null) attach(app);
        // Debug and channel values are read at this moment, so values set after init never appear
        // in this log line.
        Log.i(TAG, "init " + id + " channel " + channel + "/" + subChannel + (debug ? " debug" : ""));
    }
}
