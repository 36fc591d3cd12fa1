/*
 * Shows short toasts from any thread by posting them to the main looper.
 */
package app.lib.core.wifi.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import app.shared.lib.common.AppContext;

/**
 * Short toasts on the application context, posted to the main thread.
 */
public class ToastUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void show(final String text) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AppContext.getContext(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The string is resolved on the calling thread; only the toast itself is deferred to the main
     * thread.
     */
    public static void showResString(int resId) {
        show(AppContext.getContext().getString(resId));
    }
}
