/*
 * Robolectric tests for MainActivity. They cover tab switching between the wifi, news and novel
 * fragments, and tab visibility driven by ConnectStateBus and AppConfig.novelTabEnabled. They also
 * cover the "toWhere" intent extra, the first-run jump to the accelerate page, and the back-key
 * exit dialog with its delayed exit page. setUp puts the guide and ad state in a known condition
 * before each start. tearDown destroys the activity and clears the static flag, because static
 * state carries over between tests in the same JVM.
 */
package com.valmelor.android.wifiassit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;

import app.ads.AdManager;
import app.shared.lib.common.GuideManager;
import app.shared.lib.common.bus.ConnectStateBus;
import app.shared.lib.common.config.AppConfig;
import app.shared.lib.ui.home.NewsFragment;
import app.shared.lib.ui.home.NovelFragment;
import app.wifi.list.WifiListFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private Application app;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // With the guide marked shown, starting MainActivity does not open the accelerate page,
        // which would otherwise be the next recorded start. firstRunOpensTheAcceleratePageOnce
        // undoes this on purpose.
        GuideManager.getInstance().markGuideShown();
        AdManager.getInstance().setPlacements(new HashMap<>());
    }

    @After
    public void tearDown() {
        // controller is null when a test never started the activity. Otherwise the activity is
        // taken through the rest of its lifecycle, so it does not outlive the test.
        if (controller != null) controller.pause().stop().destroy();
        AppConfig.novelTabEnabled = false;
    }

    private MainActivity start(Intent intent) {
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // Runs tasks queued during setup, such as fragment transactions, so the first tab's
        // fragment is really shown.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    @Test
    public void startsOnWifiTabAndTabsSwitchTheShownFragment() {
        // Set before start, because the novel tab's visibility is checked straight after creation.
        // With the default false it stays GONE, as the next test shows.
        AppConfig.novelTabEnabled = true;
        MainActivity activity = start(null);
        assertEquals(View.VISIBLE, activity.binding.tabNovel.getVisibility());
        assertTrue(activity.binding.tabWifi.isSelected());
        // Fragments are reached through their static getInstance accessors, and the assertions
        // read visibility from those instances.
        assertTrue(WifiListFragment.getInstance().isVisible());

        activity.binding.tabNews.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.binding.tabNews.isSelected());
        assertTrue(NewsFragment.getInstance().isVisible());
        assertFalse(WifiListFragment.getInstance().isVisible());

        activity.binding.tabNovel.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.binding.tabNovel.isSelected());
        assertFalse(activity.binding.tabNews.isSelected());
        assertTrue(NovelFragment.getInstance().isVisible());

        // Back on a tab already added: shown again, not added a second time.
        activity.binding.tabWifi.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After visiting wifi, news and novel, exactly three fragments are tracked and all of them
        // are in the fragment manager.
        assertEquals(3, activity.fragments.size());
        assertTrue(activity.getSupportFragmentManager().getFragments().containsAll(activity.fragments));
        assertTrue(WifiListFragment.getInstance().isVisible());
    }

    @Test
    public void newsTabFollowsTheConnectStateNovelTabTheConfig() {
        MainActivity activity = start(null);
        assertEquals(View.GONE, activity.binding.tabNovel.getVisibility());
        // Tab visibility follows each value written to the bus, and is read right after setValue
        // without idling the looper.
        ConnectStateBus.getConnectState().setValue(false);
        assertEquals(View.GONE, activity.binding.tabNews.getVisibility());
        ConnectStateBus.getConnectState().setValue(true);
        assertEquals(View.VISIBLE, activity.binding.tabNews.getVisibility());
    }

    @Test
    public void readerExtraOpensOnTheNovelTabOtherValuesKeepWifi() {
        // "reader" selects the novel tab even though novelTabEnabled is left false in this test.
        MainActivity activity = start(new Intent(app, MainActivity.class).putExtra("toWhere", "reader"));
        assertTrue(activity.binding.tabNovel.isSelected());

        activity.binding.tabWifi.performClick();
        // Neither the "news" value nor a null intent moves the selection off the wifi tab.
        activity.handleIntent(new Intent().putExtra("toWhere", "news"));
        activity.handleIntent(null);
        assertTrue(activity.binding.tabWifi.isSelected());
    }

    @Test
    public void firstRunOpensTheAcceleratePageOnce() {
        // Resets the guide to not-shown, so the first start opens the accelerate page. The second
        // start opens nothing, so the first run must have recorded the guide as shown.
        GuideManager.getInstance().show();
        start(null);
        assertEquals("com.valmelor.android.wifiassit.view.NetAccelerateActivity",
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The first instance is fully destroyed before the second start builds a new one.
        controller.pause().stop().destroy();

        start(null);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void backPressAsksToExitOtherKeysDoNotCancelStaysExitFinishesThenOpensTheOutPage() {
        MainActivity activity = start(null);
        // A volume key comes first to prove that only back raises the exit dialog.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertNull(ShadowDialog.getLatestDialog());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.exit_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowDialog.getLatestDialog().findViewById(R.id.exit_confirm).performClick();
        assertTrue(activity.isFinishing());
        // The exit page is not started at the moment the activity finishes. It appears only after
        // a second of looper time, tagged with "/out_exit_app" under "/from".
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent out = shadowOf(app).getNextStartedActivity();
        assertEquals("com.valmelor.android.wifiassit.outlive.OutPhoneBadActivity", out.getComponent().getClassName());
        assertEquals("/out_exit_app", out.getStringExtra("/from"));
    }
}
