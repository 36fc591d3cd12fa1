/*
 * Maps route paths to page class names and starts those pages, tagging each start with the route
 * it came from. One shared instance fills the table once in its private constructor. jumpTo looks
 * a path up in that table, while the other jump methods name their page directly. Every jump ends
 * in open, which builds an explicit intent. Several paths share one page, for example
 * /out_wifi_open and /out_wifi_close, so the extra that open adds is the only part of the intent
 * that differs between them.
 */
package app.route;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens the app's pages by route path. The route is passed on as the "/from" extra, which the
 * outside pages read to tell their entries apart.
 */
public class RouteJumper {

    /**
     * Common prefix of every page class name; each route appends a subpackage and class, and
     * setClassName resolves the result within the calling context's package.
     */
    private static final String PAGES = "com.valmelor.android.wifiassit.";
    private static final RouteJumper INSTANCE = new RouteJumper();
    /**
     * Maps a route path to a full class name. It is filled only in the constructor and only read
     * afterwards, so a new entry here works with jumpTo with no other change.
     */
    private final Map<String, String> routes = new HashMap<>();

    private RouteJumper() {
        routes.put("/page_safe", PAGES + "view.NetDetectionActivity");
        routes.put("/page_test_speed", PAGES + "view.NetSpeedActivity");
        routes.put("/page_deep_clean", PAGES + "view.DeepCleaningActivity");
        routes.put("/page_rub_net", PAGES + "view.RubNetActivity");
        routes.put("/page_cool", PAGES + "mvvm.anim.CoolActivity");
        routes.put("/page_clean", PAGES + "mvvm.anim.RubishActivity");
        routes.put("/out_install", PAGES + "outlive.OutPackageActivity");
        routes.put("/out_uninstall", PAGES + "outlive.OutUnInstallActivity");
        routes.put("/out_wifi_open", PAGES + "outlive.OutNetActivity");
        routes.put("/out_wifi_close", PAGES + "outlive.OutNetActivity");
        routes.put("/out_lock_open", PAGES + "outlive.OutNetNotNormActivity");
        routes.put("/out_exit_app", PAGES + "outlive.OutPhoneBadActivity");
        routes.put("/out_battery_connect", PAGES + "outlive.BatteryActivity");
        routes.put("/out_battery_disconnect", PAGES + "outlive.BatteryActivity");
    }

    public static RouteJumper getInstance() {
        return INSTANCE;
    }

    /** Opens the page of a route path; an unknown path opens nothing. */
    public void jumpTo(Context context, String path) {
        // A path that is not in the table, including null, makes HashMap.get return null, which
        // the check below turns into a silent no-op.
        String page = routes.get(path);
        if (page == null) {
            return;
        }
        // The path itself becomes the extra, so /out_battery_connect and /out_battery_disconnect
        // both open BatteryActivity but carry different "/from" values.
        open(context, page, path);
    }

    /**
     * Bypasses the table: the caller picks the route tag, which may be any path, or null to add no
     * extra at all.
     */
    public void jumpToOutPhoneBad(Context context, String path) {
        open(context, PAGES + "outlive.OutPhoneBadActivity", path);
    }

    public void jumpToOutNetNotNorm(Context context, String path) {
        open(context, PAGES + "outlive.OutNetNotNormActivity", path);
    }

    public void jumpToBattery(Context context) {
        // A null path means the page starts with no "/from" extra, unlike a start through
        // /out_battery_connect.
        open(context, PAGES + "outlive.BatteryActivity", null);
    }

    public void jumpToCool(Context context) {
        // Goes through the table, so the start carries "/page_cool" as its extra.
        jumpTo(context, "/page_cool");
    }

    public void jumpToNetAccelerate(Context context) {
        // This page has no table entry, so jumpTo cannot reach it; it is opened here with no
        // extra.
        open(context, PAGES + "view.NetAccelerateActivity", null);
    }

    private void open(Context context, String page, String path) {
        // Sets an explicit component in the context's own package; no action or data is set.
        Intent intent = new Intent().setClassName(context, page);
        if (path != null) {
            intent.putExtra("/from", path);
        }
        // A non-activity context, such as the application or the receiver context BatteryMonitor
        // passes, has no task to start into, so it needs FLAG_ACTIVITY_NEW_TASK; an activity keeps
        // its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
