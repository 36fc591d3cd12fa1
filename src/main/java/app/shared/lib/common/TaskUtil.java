/*
 * Posts tasks to one Handler bound to the main looper, so each task runs on the main thread once
 * at least the given delay has passed.
 */
package app.shared.lib.common;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main looper after a delay.
 */
public class TaskUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void runDelayed(Runnable task, long delayMillis) {
        MAIN.postDelayed(task, delayMillis);
    }
}
