/*
 * Drives the charging popup end to end under Robolectric. A power-connected broadcast makes the
 * app start BatteryActivity with a "/from" extra. The test then builds that activity from the
 * started intent and checks the level text, the time-to-full text, the charge animation and both
 * ways out of the popup. setUp fixes the reported capacity at 40 for every test, so all the
 * expected strings come from that one value. The main looper must be idled after each broadcast,
 * because receivers and posted work only run then.
 */
package com.valmelor.android.wifiassit.outlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import com.valmelor.android.wifiassit.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class BatteryActivityTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The capacity is set on the shadow BatteryManager, so the activity reads 40 whatever the
        // host machine would report.
        shadowOf((BatteryManager) app.getSystemService(Context.BATTERY_SERVICE))
                .setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 40);
    }

    /** Plugging in opens the popup through the app's battery monitor. */
    private BatteryActivity plugIn() {
        // Sending alone starts nothing; the idle below runs the receiver that launches the popup.
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        // Confirms the launch came through the charging-connect route, tagged under "/from".
        assertEquals("/out_battery_connect", opened.getStringExtra("/from"));
        // The popup is built from the exact intent the receiver started, so its extras reach
        // onCreate as in a real launch.
        BatteryActivity activity = Robolectric.buildActivity(BatteryActivity.class, opened).setup().get();
        // A second idle runs work posted during setup before the caller reads the views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void pluggedInAt40PercentShowsLevelAndTimeToFullThenUnplugStops() {
        BatteryActivity activity = plugIn();
        assertEquals("40 %", activity.binding.powerText.getText().toString());
        assertEquals("1小时12分钟", activity.binding.chargeText.getText().toString());
        // The composition loads asynchronously; waiting until it is non-null means the stop and
        // progress checked below act on a loaded animation.
        while (activity.binding.batteryAnimation.getComposition() == null) {
            shadowOf(Looper.getMainLooper()).idle();
        }

        app.sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.binding.batteryAnimation.isAnimating());
        // After unplugging, the animation is stopped and holds 0.4, the 40 level on a 0..1 scale,
        // within 0.01.
        assertEquals(0.4f, activity.binding.batteryAnimation.getProgress(), 0.01f);
    }

    @Test
    public void theSafetyButtonOpensTheDetectionPageAndClosesThePopup() {
        BatteryActivity activity = plugIn();
        activity.findViewById(R.id.safe_button).performClick();
        assertEquals("com.valmelor.android.wifiassit.view.NetDetectionActivity",
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aCommaDecimalLocaleStillGivesTheTimeToFull() {
        Locale locale = Locale.getDefault();
        // The German default locale writes decimals with a comma, yet the expected text is the
        // same as in the first test.
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals("1小时12分钟", plugIn().binding.chargeText.getText().toString());
        } finally {
            // Restoring in finally keeps the changed default locale from leaking into later tests
            // in the same JVM.
            Locale.setDefault(locale);
        }
    }
}
