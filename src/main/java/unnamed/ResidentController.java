/*
 * Drives the resident notification and the actions behind its buttons. The notification is built
 * by ResidentNotification and posted as the service's foreground notification under ID 65531;
 * stopNotification removes it under the same ID. Wi-Fi toggling goes through WifiController to the
 * shared DeviceState, using the Wi-Fi state read once in the constructor. A clock app is chosen by
 * scanning system packages and then launched explicitly. Because a new controller is made per
 * command, the only state shared across commands is the static refresh timestamp used for
 * throttling.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import com.v1.ability.R;

import app.lib.core.wifi.util.ToastUtil;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class ResidentController {

    public final Context context;
    public final WifiController wifiController;
    public final Service service;
    public int wifiState;
    /**
     * Static so the one-second throttle holds across the short-lived controllers created for each
     * command; starting at 0 lets the first refresh through.
     */
    public static long lastRefreshTime = 0;


    public void openSettings() {
        try {
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            // Reached when no activity can handle the settings intent or the start fails; the user
            // sees an error toast instead of a crash.
            ToastUtil.showResString(R.string.notification_manage_open_setting_error);
        }
    }

    public ResidentController(Service service) {
        this.context = service.getApplicationContext();
        this.service = service;
        this.wifiController = new WifiController(context, DeviceState.getInstance(context));
        // A snapshot: switchWifiState decides from this value, not from a fresh read, so a toggle
        // acts on the state at construction time.
        this.wifiState = wifiController.getWifiState();
        MemoryInfo.getUsedPercent();
        getFlagOne();
    }

    /**
     * Static bridge used by the anonymous Runnables in openClockApp to reach the enclosing
     * instance's showToast.
     */
    public static void showToastFor(ResidentController controller, int id) {
        controller.showToast(id);
    }

    public static int getFlagOne() {
        return 1;
    }

    private void onPostRefresh() {
        refreshNotification();
    }

    /**
     * With force, the first launcher activity is returned. Otherwise a name must contain
     * "alarm."/".alarm", "clock."/".clock", or ".xtimeactivity", or end in "alarm"/"clock". For
     * example, "com.x.DeskClock" lowercases to end in "clock". Lookup failures return null.
     */
    public final String findLauncherActivity(String pkgName, boolean force) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(pkgName, 0);
            final Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            mainIntent.setPackage(info.packageName);
            List<ResolveInfo> apps = context.getPackageManager().queryIntentActivities(mainIntent, 0);
            Iterator<ResolveInfo> iterator = apps.iterator();
            while (iterator.hasNext()) {
                ResolveInfo ri = iterator.next();
                // A null entry ends the search with null rather than moving on to the next entry.
                if (ri == null)
                    return null;
                String registedActivityName = ri.activityInfo.name;
                if (force) {
                    // In force mode, the result is whatever entry queryIntentActivities lists
                    // first.
                    return registedActivityName;
                }
                String lower = registedActivityName.toLowerCase(Locale.US);
                if (lower.indexOf("alarm.") != -1 || lower.indexOf(".alarm") != -1 || lower.endsWith("alarm")) {
                    return registedActivityName;
                }
                if (lower.indexOf("clock.") != -1 || lower.indexOf(".clock") != -1 || lower.endsWith("clock")) {
                    return registedActivityName;
                }
                if (lower.indexOf(".xtimeactivity") != -1) {
                    return registedActivityName;
                }
            }
        } catch (Throwable t) {
        }
        // Reached when no entry matches or when any lookup throws.
        return null;
    }

    public void updateNotification() {
        postNotification();
    }

    public final void showToast(final int id) {
        ToastUtil.showResString(id);
    }

    public final Notification buildNotification() {
        // Each with-call sets an icon and a click intent on the same RemoteViews, so build() must
        // come last to pick them all up.
        return new ResidentNotification(context).withSpeedItem().withCleanItem().withWifiItem().withVirusItem().build();
    }

    public void onUpdateRequest(int flag) {
        postNotification();
    }


    /**
     * From ENABLED or ENABLING it turns Wi-Fi off; from DISABLING, DISABLED or UNKNOWN it
     * collapses the panel and turns Wi-Fi on. The toast is shown whatever setWifiEnabled returns.
     */
    public final void switchWifiState() {
        switch (wifiState) {
            case WifiManager.WIFI_STATE_ENABLED:
            case WifiManager.WIFI_STATE_ENABLING:
                wifiController.setWifiEnabled(false);
                ToastUtil.showResString(R.string.notification_switcher_wifi_off);
                break;
            case WifiManager.WIFI_STATE_DISABLING:
            case WifiManager.WIFI_STATE_DISABLED:
            case WifiManager.WIFI_STATE_UNKNOWN:
                ResidentServiceHelper.collapseStatusBar(context);
                wifiController.setWifiEnabled(true);
                ToastUtil.showResString(R.string.notification_switcher_wifi_on);//wifi 开启
                break;
        }
    }

    public final String[] findClockApp() {
        String[] clockApp = new String[]{null, null};
        if (!TextUtils.isEmpty(clockApp[0]) && !TextUtils.isEmpty(clockApp[1])) {
            return clockApp;
        }

        String[] lables = null;
        // The resource is split on ";" into label fragments matched against app labels; an empty
        // resource leaves lables null, which turns label matching off.
        String labelStr = context.getString(R.string.notification_sysclock_lables);
        if (!TextUtils.isEmpty(labelStr)) {
            lables = labelStr.split(";");
        }

        PackageManager pm = context.getPackageManager();
        List<PackageInfo> pkgList = pm.getInstalledPackages(0);

        if (pkgList == null || pkgList.isEmpty()) {
            return clockApp;
        }

        // 0: 未匹配, 1: 候选, 2: 已找到
        int wordState = 0;
        boolean isforce = false;

        for (PackageInfo info : pkgList) {
            // Only system apps or updated system apps are considered; plain user-installed
            // packages are skipped.
            if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                if ((info.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0) {
                    continue;
                }
            }
            String pkgname = info.applicationInfo.packageName;
            if (TextUtils.isEmpty(pkgname)) {
                continue;
            }
            String lower = pkgname.toLowerCase(Locale.US);

            // Name matches promote only from 0, so after a non-forced find (state 2) later
            // name-only matches are ignored. For example, after "com.android.deskclock" is found,
            // another ".clock" package no longer counts.
            if (lower.startsWith("com.android.deskclock")) {
                if (wordState == 0) wordState = 1;
            } else if (lower.indexOf("clock.") != -1 || lower.indexOf(".clock") != -1 || lower.endsWith("clock")) {
                if (wordState == 0) wordState = 1;
            }

            // This one exact package name forces candidacy even after a find and makes
            // findLauncherActivity accept its first launcher entry.
            if (lower.equals("com.yulong.android.xtime")) {
                wordState = 1;
                isforce = true;
            }
            String label = "";
            try {
                label = info.applicationInfo.loadLabel(pm).toString();
            } catch (Throwable t) {
            }
            // A label that contains any fragment also forces candidacy. This check is skipped once
            // the package is already forced.
            if (lables != null && label != null && !isforce) {
                for (String clockLabel : lables) {
                    if (label.contains(clockLabel)) {
                        wordState = 1;
                        isforce = true;
                        break;
                    }
                }
            }
            if (wordState == 1) {
                String activityName = findLauncherActivity(info.applicationInfo.packageName, isforce);
                if (!TextUtils.isEmpty(activityName)) {
                    clockApp[0] = info.applicationInfo.packageName;
                    clockApp[1] = activityName;
                    wordState = 2;
                    // A forced find ends the scan. A non-forced find keeps scanning so that a
                    // later forced match can replace it.
                    if (isforce) {
                        break;
                    }
                } else {
                    // When no activity is found, state returns to 0 and the force is dropped, so the
                    // next package can match by name or label again.
                    wordState = 0;
                    isforce = false;
                }
            }

        }

        if (!TextUtils.isEmpty(clockApp[0])) {
            TextUtils.isEmpty(clockApp[1]);
        }
        return clockApp;
    }

    public void openClockApp() {
        try {
            String[] clockApp = findClockApp();
            if (clockApp == null || TextUtils.isEmpty(clockApp[0]) || TextUtils.isEmpty(clockApp[1])) {
                // The failure toast is posted to the main looper so it is shown from the main
                // thread, whichever thread called openClockApp.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        ResidentController.showToastFor(ResidentController.this, R.string.notification_not_support_text);//不支持
                    }
                });
                return;
            }
            final Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setComponent(new ComponentName(clockApp[0], clockApp[1]));
            // FLAG_ACTIVITY_CLEAR_TASK is added only from Honeycomb on; it clears any existing
            // task of the clock app before the activity starts.
            intent.setFlags(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ? Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK
                    : Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Throwable t) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ResidentController.showToastFor(ResidentController.this, R.string.notification_not_support_text);//不支持
                }
            });
        }
    }

    public void stopNotification() {
        if (null != service)
            service.stopForeground(true);
        else {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            nm.cancel(65531);
        }
    }


    /**
     * With a service, startForeground both shows the notification and keeps the service in the
     * foreground; this satisfies the startForeground requirement after ServiceLauncher's
     * startForegroundService. Any exception is swallowed, leaving the previous notification as it
     * was.
     */
    public final void postNotification() {

        final int NID = 65531;
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        try {
            if (null != service) {
                Notification notification = buildNotification();
                service.startForeground(NID, notification);
            } else {
                assert nm != null;
                nm.notify(NID, buildNotification());
            }

        } catch (Exception e) {
        }
    }

    public void refreshWithThrottle() {
        if (RefreshConfig.isThrottleEnabled()) {
            // 1 秒内只刷新一次
            if (Math.abs(System.currentTimeMillis() - lastRefreshTime) < 1000L) {
                return;
            }
            // The timestamp is recorded before the isSupported check, so a call that posts nothing
            // still starts a new throttle window.
            lastRefreshTime = System.currentTimeMillis();
        }
        if (!UnbindScheduler.isSupported(context)) {
            // new Handler() binds to the calling thread's looper and throws if that thread has
            // none. The refresh runs only when isSupported is false.
            new Handler().post(() -> onPostRefresh());
        }
    }

    public void toggleWifi() {
        switchWifiState();
    }

    public void refreshNotification() {
        postNotification();
    }


}
