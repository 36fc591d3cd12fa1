/*
 * Reads device facts and checks or opens overlay and usage-stats permissions, choosing a method by
 * API level.
 */
package app.sdk.util;

import android.app.AppOpsManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public class DeviceUtils {
    public static final String TAG = "r.l.a.b.d.b";

    /**
     * Caches the last value returned by getDeviceId.
     */
    public static String deviceId;

    /**
     * The branches run in this order: below KitKat is always granted, KitKat to Lollipop uses
     * reflection, Oreo and newer use AppOpsManager, and Marshmallow to Nougat use
     * Settings.canDrawOverlays.
     */
    public static boolean hasOverlayPermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return true;
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            try {
                // Reads APP_OPS_SERVICE and AppOpsManager by reflection, so any missing field or
                // method lands in the catch block and returns false.
                Class<?> classContext = Class.forName("android.content.Context");
                String opService = "";
                Field field = classContext.getDeclaredField("APP_OPS_SERVICE");
                field.setAccessible(true);
                Object value = field.get(classContext);
                // A non-String service name is treated as not granted.
                if (value instanceof String) {
                    opService = (String) value;
                } else {
                    return false;
                }
                Method systemService = classContext.getMethod("getSystemService", String.class);
                Object appOpsManager = systemService.invoke(context, opService);
                Class<?> classOps = Class.forName("android.app.AppOpsManager");
                Field modeAllowedField = classOps.getDeclaredField("MODE_ALLOWED");
                modeAllowedField.setAccessible(true);
                Method checkOp = classOps.getMethod("checkOp", Integer.TYPE, Integer.TYPE, String.class);
                // 24 为悬浮窗权限对应的 op 编号
                int result = (Integer) checkOp.invoke(appOpsManager, 24, Binder.getCallingUid(), context.getPackageName());
                // Granted only when checkOp returns the value of AppOpsManager.MODE_ALLOWED.
                return result == modeAllowedField.getInt(classOps);
            } catch (Exception e) {
                return false;
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            if (appOpsManager == null) {
                return false;
            } else {
                // checkOpNoThrow returns a mode instead of throwing a SecurityException. Any mode
                // other than MODE_ALLOWED, such as ignored or default, counts as not granted.
                int checkOpNoThrow = appOpsManager.checkOpNoThrow(
                        "android:system_alert_window",
                        Process.myUid(),
                        context.getPackageName()
                );
                return checkOpNoThrow == AppOpsManager.MODE_ALLOWED;
            }
        } else {
            return Settings.canDrawOverlays(context);
        }
    }

    public static String getDeviceId(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            // This may throw, for example when the phone-state permission is missing. Throwable is
            // caught so that the method returns "" instead.
            deviceId = telephonyManager.getDeviceId();
            // Turns a null id into "", so the method returns "" both when no id is reported and
            // when an error is caught.
            deviceId = TextUtils.isEmpty(deviceId) ? "" : deviceId;
            return deviceId;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getDeviceModel() {
        MLog.logDebugWithTag(TAG, "\u624b\u673a\u7cfb\u578b\u53f7:" + Build.MODEL);
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        MLog.logDebugWithTag(TAG, "\u624b\u673a\u7cfb\u7edf\u7248\u672c\u53f7:" + Build.VERSION.RELEASE);
        return Build.VERSION.RELEASE;
    }

    /**
     * A null context returns without doing anything.
     */
    public static void openOverlaySettings(Context context) {
        if (context == null) return;
        // 开启系统设置
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            // Android 6.0 以下
            Intent localIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + context.getPackageName()));
            // Before Marshmallow there is no overlay settings screen, so the app details page is
            // opened.
            context.startActivity(localIntent);
            return;
        }
        try {
            // Android 6.0 以上
            Intent localIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + context.getPackageName()));
            // If the overlay screen cannot be started, the catch block opens the app details page
            // instead. An exception from that second start is not caught.
            context.startActivity(localIntent);
        } catch (Exception e) {
            // 无法打开悬浮窗设置时跳转应用详情
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
            context.startActivity(intent);
        }
    }

    public static boolean hasUsageStatsPermission(Context context) {
        // 5.0 以下默认有此权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return true;
        }
        // Queries usage stats from time zero until now. An empty or null result is read as the
        // permission not being granted, because the system returns no stats without it.
        long end = System.currentTimeMillis();
        UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        List<UsageStats> usageStats = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_BEST, 0, end);
        return !(usageStats == null || usageStats.isEmpty());
    }
}
