/*
 * Launches the lock-screen news page on every screen-off broadcast, skipping it while
 * AppConfig.lockShowing reports that the page is already up.
 */
package com.valmelor.android.wifiassit.lock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.shared.lib.common.config.AppConfig;

/**
 * Opens the lock-screen news page when the screen goes off, unless it is already showing. The
 * screen-off broadcast only reaches receivers registered in code, so the application registers
 * this one at start.
 */
public class LockScreenReceiver extends BroadcastReceiver {

    public static void register(Context context) {
        // Each call registers a new instance, and each registered instance reacts separately.
        context.registerReceiver(new LockScreenReceiver(), new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Keeps a second news page from stacking on one already shown.
        if (!AppConfig.lockShowing) {
            // A receiver's context is not an activity, so the launch needs a new task.
            context.startActivity(new Intent(context, LockNewsActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
