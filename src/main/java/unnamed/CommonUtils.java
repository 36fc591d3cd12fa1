/*
 * Static helpers shared by the framework: delayed posting onto the main thread, a delayed log
 * report built on that, and a cached lookup of the package's own internal broadcast permission.
 * Both static caches are filled lazily while holding the class lock.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.v1.ability.LoggerReceiver;

import java.util.HashMap;

public class CommonUtils {
    /**
     * When run, sends a one-entry map with key type to LoggerReceiver.sendLogMap.
     */
    public static class ReportRunnable implements Runnable {
        public String type;
        public Context context;

        public ReportRunnable(String type, Context context) {
            this.type = type;
            this.context = context;
        }

        @Override
        public void run() {
            HashMap<String,String> extendMap = new HashMap<>();
            extendMap.put("type", type);
            LoggerReceiver.sendLogMap(context, extendMap);
        }
    }

    /**
     * Created on first use and bound to the main looper, so posted runnables run on the main
     * thread whichever thread posts them.
     */
    public static Handler mainHandler;
    public static void postDelayed(Runnable runnable, long time) {
        // The class lock makes the lazy creation happen once; exceptions are swallowed, so callers
        // never see a posting failure.
        synchronized (CommonUtils.class) {
            try {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
                if (mainHandler != null) {
                    mainHandler.postDelayed(runnable, time);
                }
            }catch (Exception ex){
            }
        }
    }

    /**
     * Example: postReport(ctx, "x", 2000) sends the map {type=x} about two seconds later on the
     * main thread.
     */
    public static void postReport(Context mAppContext,String type,long delay){
        try {
            CommonUtils.postDelayed(new CommonUtils.ReportRunnable(type, mAppContext),delay);
        }catch (Exception ignore){
        }
    }

    /**
     * Filled by the first matching lookup; while it is null or empty, each call repeats the
     * package scan.
     */
    public static String cachedPermission;
    public static String getInternalBroadcastPermission(Context context){
        synchronized (CommonUtils.class) {
            try {
                if (TextUtils.isEmpty(cachedPermission)) {
                    // If the package declares no permissions, the array is null and the exception
                    // is swallowed, so the method returns null.
                    PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
                    PermissionInfo[] list = packageInfo.permissions;
                    // Scans every declared permission; if several end with the suffix, the last
                    // one found is kept.
                    for (int i = 0; i < list.length; i++) {
                        PermissionInfo permission = list[i];
                        if (!TextUtils.isEmpty(permission.name) && permission.name.endsWith(".INTERNAL_BROADCAST_PERMISSIONS")) {
                            cachedPermission = permission.name;
                        }
                    }
                }
            } catch (Exception ex) {
            }
        }
        return cachedPermission;
    }
}
