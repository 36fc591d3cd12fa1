/*
 * Small static helpers for service lifecycle. One starts a service, using the foreground-start
 * call from API 26 on. Another starts a service with plain startService. A third checks whether a
 * service with a given class name is running. Start failures are caught and only logged at debug
 * level, so callers get no signal that the start failed.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import java.util.List;

public class ServiceLauncher {

    public static void startServiceCompat(Context context, Class serviceClz) {
        Intent serviceIntent = new Intent(context, serviceClz);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // A service started this way must call startForeground soon after, or the platform
                // stops it; postNotification in ResidentController makes that call.
                context.startForegroundService(serviceIntent);
            } else {
                context.startService(serviceIntent);
            }
        } catch (Throwable e) {
            Log.d("ability-framework", "startService error,clz=" + serviceClz.getSimpleName());
        }
    }

    /**
     * serviceClz must be the fully qualified class name, as compared with getClassName(). The loop
     * keeps going after a match, and any exception yields false. From API 26, getRunningServices
     * lists only the caller's own services.
     */
    public static boolean isServiceRunning(Context context, String serviceClz) {
        boolean running = false;
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningServiceInfo> serviceList = manager.getRunningServices(Integer.MAX_VALUE);
            if (null != serviceList) {
                for (ActivityManager.RunningServiceInfo info : serviceList) {
                    final String fullServiceName = info.service.getClassName();
                    if (serviceClz.equals(fullServiceName)) {
                        running = true;
                    }
                }
            }
        } catch (Exception e) {
        }
        return running;
    }

    /**
     * No foreground variant is used here, so on API 26+ this can fail when the app is in the
     * background; that failure is only logged.
     */
    public static void startServiceSimple(Context context, Class serviceClz) {
        Intent serviceIntent = new Intent(context, serviceClz);
        try {
            context.startService(serviceIntent);
        } catch (Throwable e) {
            Log.d("ability-framework", "startService error,clz=" + serviceClz.getSimpleName());
        }
    }
}
