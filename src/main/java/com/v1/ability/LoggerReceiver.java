/*
 * Writes log maps to the debug log by way of a broadcast. sendLogMap sends an explicit broadcast
 * to this receiver, restricted by the app's internal permission, and onReceive prints the map.
 */
package com.v1.ability;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.HashMap;

import unnamed.CommonUtils;

/**
 * The framework's log channel. sendLogMap broadcasts a map to this receiver inside the app, under
 * the app's internal broadcast permission, and the receiver writes it to the log. Where the maps
 * went beyond the log is not visible from the callers: the log is the plainest.
 */
public class LoggerReceiver extends BroadcastReceiver {

    private static final String EXTRA_LOG_MAP = "log_map";

    public static void sendLogMap(Context context, HashMap<String, String> map) {
        // HashMap is Serializable, so the map travels as a serializable extra under the same key
        // that onReceive reads.
        Intent intent = new Intent(context, LoggerReceiver.class).putExtra(EXTRA_LOG_MAP, map);
        context.sendBroadcast(intent, CommonUtils.getInternalBroadcastPermission(context));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The map prints through its toString, for example "log: {event=open}"; a missing extra
        // prints "log: null".
        Log.d("ability-framework", "log: " + intent.getSerializableExtra(EXTRA_LOG_MAP));
    }
}
