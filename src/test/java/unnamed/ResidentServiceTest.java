/*
 * Tests ResidentService, the foreground service behind notification 65531. Its start commands
 * carry "action_status_task_type": 3 refreshes the notification, 4 opens a clock app, 5 toggles
 * WiFi, 6 opens settings, 8 leaves the foreground, and 36 closes the notification and stops. setUp
 * takes the start intent the application queued at creation and drives the service through create
 * and a first start. command() idles the main looper so toasts and reposts are done before checks.
 * DeviceState and the refresh time are statics, reset so no test inherits another's state.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.v1.ability.R;
import com.v1.ability.resident.ResidentService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ResidentServiceTest {

    private Application app;
    private NotificationManager notifications;
    private ServiceController<ResidentService> service;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        notifications = app.getSystemService(NotificationManager.class);
        // Process-wide state of the package, tied to this test's application.
        DeviceState.instance = null;
        ResidentController.lastRefreshTime = 0;
        // The application starts the service as it is created.
        Intent start = shadowOf(app).getNextStartedService();
        // startCommand(0, 1) passes flags 0 and start id 1. The service only gets as far as the
        // test drives it, because Robolectric records started services without running them.
        service = Robolectric.buildService(ResidentService.class, start).create().startCommand(0, 1);
    }

    private void command(int type) {
        // Start id 2 is reused for every later command; only the intent's type picks the job.
        service.withIntent(new Intent(app, ResidentService.class).putExtra("action_status_task_type", type)).startCommand(0, 2);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startsInTheForegroundWithTheNotificationAndItsButtons() {
        // The foreground notification is the very object posted under 65531, so startForeground
        // and the manager agree.
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        assertSame(notification, shadowOf(notifications).getNotification(65531));
        assertEquals("llqql_resident_notify_tools_bar", notification.getChannelId());
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        // Inflating the remote views gives the real layout: six direct children, each with a click
        // listener.
        ViewGroup content = (ViewGroup) notification.contentView.apply(app, null);
        assertEquals(6, content.getChildCount());
        for (int i = 0; i < content.getChildCount(); i++) {
            assertTrue(content.getChildAt(i).hasOnClickListeners());
        }
    }

    @Test
    public void closeButtonRemovesTheNotificationAndStops() {
        View content = shadowOf(notifications).getNotification(65531).contentView.apply(app, null);
        content.findViewById(R.id.iv_notification_resident_close).performClick();
        // The close button's pending intent starts the service with type 36. Robolectric only
        // records it, so the test hands it to the service itself.
        Intent tapped = shadowOf(app).getNextStartedService();
        assertEquals(36, tapped.getIntExtra("action_status_task_type", 0));
        service.withIntent(tapped).startCommand(0, 2);
        assertNull(shadowOf(notifications).getNotification(65531));
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void refreshRepostsAtMostOnceASecond() {
        Notification first = shadowOf(notifications).getNotification(65531);
        // setUp already posted the notification. A refresh posts a new Notification object, so
        // object identity shows whether a repost happened.
        command(3);
        Notification refreshed = shadowOf(notifications).getNotification(65531);
        assertNotSame(first, refreshed);
        // A second refresh within a second keeps the same object. Moving lastRefreshTime back 1000
        // ms lets the third one repost.
        command(3);
        assertSame(refreshed, shadowOf(notifications).getNotification(65531));
        ResidentController.lastRefreshTime -= 1000;
        command(3);
        assertNotSame(refreshed, shadowOf(notifications).getNotification(65531));
    }

    @Test
    public void wifiToggleTurnsWifiOffThenOnAndToasts() {
        WifiManager wifi = app.getSystemService(WifiManager.class);
        // The shadow WiFi starts enabled, so the first toggle turns it off and the second turns it
        // back on, each with its own toast.
        command(5);
        assertEquals(false, wifi.isWifiEnabled());
        assertEquals(app.getString(R.string.notification_switcher_wifi_off), ShadowToast.getTextOfLatestToast());
        command(5);
        assertEquals(true, wifi.isWifiEnabled());
        assertEquals(app.getString(R.string.notification_switcher_wifi_on), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clockCommandOpensTheClockAppOrToastsThatNoneIsFound() {
        // No clock app is installed yet, so the command only toasts. Once a system app with the
        // DeskClock launcher activity is added, the same command starts that activity.
        command(4);
        assertEquals(app.getString(R.string.notification_not_support_text), ShadowToast.getTextOfLatestToast());
        installSystemApp("com.android.deskclock", "Clock", "com.android.deskclock.DeskClock");
        command(4);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("com.android.deskclock.DeskClock", opened.getComponent().getClassName());
    }

    @Test
    public void settingsCommandOpensSettings() {
        command(6);
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void stopLeavesTheForeground() {
        command(8);
        assertTrue(shadowOf(service.get()).isForegroundStopped());
        assertNull(shadowOf(notifications).getNotification(65531));
    }

    @Test
    public void clockAppSearchRules() {
        // findClockApp returns the package at index 0 and its launcher activity at index 1; index
        // 0 is null when nothing matches.
        ResidentController controller = new ResidentController(service.get());
        // Not a system app: skipped, whatever its names.
        installApp("com.user.clock", "Clock", "com.user.clock.AlarmClock", 0);
        // A clock-like package name whose launcher activity has no clock-like name: not taken.
        installSystemApp("com.vendor.clock", "Tools", "com.vendor.ui.Main");
        assertNull(controller.findClockApp()[0]);
        // A label from the list forces the app's first launcher activity, whatever its name.
        installSystemApp("com.vendor.time", "时钟", "com.vendor.time.Main");
        String[] found = controller.findClockApp();
        assertEquals("com.vendor.time", found[0]);
        assertEquals("com.vendor.time.Main", found[1]);
    }

    private void installSystemApp(String packageName, String label, String activity) {
        installApp(packageName, label, activity, ApplicationInfo.FLAG_SYSTEM);
    }

    /**
     * Installs the package with the given flags (system or not) and label. It registers the
     * activity with a MAIN/LAUNCHER filter so launcher queries find it.
     */
    private void installApp(String packageName, String label, String activity, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.flags = flags;
        info.applicationInfo.nonLocalizedLabel = label;
        // installPackage only records the package, so the activity and its filter are added
        // separately for the launcher query to see them.
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName component = new ComponentName(packageName, activity);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, launcher);
    }
}
