/*
 * Robolectric tests for the lock-screen news page. A screen-off broadcast must lead the app to
 * start LockNewsActivity, which shows the time, date and news. A second screen-off while the page
 * shows must start nothing. A drag to the right either springs back or closes the page, depending
 * on its length. When UnlockRules.openEnabled is set, closing also opens an unlock page 500 ms
 * later. Both static flags are reset after each test so one test's state cannot block the next
 * test's screen-off.
 */
package com.valmelor.android.wifiassit.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valmelor.android.wifiassit.R;
import com.valmelor.android.wifiassit.baidumobads.RefreshAndLoadMoreView;
import com.valmelor.android.wifiassit.view.NewsTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import app.shared.core.wifi.rules.UnlockRules;
import app.shared.lib.common.config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class LockNewsActivityTest {

    @After
    public void rulesOff() {
        UnlockRules.openEnabled = false;
        AppConfig.lockShowing = false;
    }

    /** The screen goes off: the app asks for the lock page, which the host then shows. */
    private LockNewsActivity screenOff() {
        // Robolectric records started intents without launching them, so the page is built here
        // from the recorded intent after checking that it targets LockNewsActivity.
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = app.getNextStartedActivity();
        assertEquals(LockNewsActivity.class.getName(), started.getComponent().getClassName());
        LockNewsActivity page = Robolectric.buildActivity(LockNewsActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /**
     * Touch-down at (20, 300), ten moves 16 ms apart each dx/10 further right, and touch-up at 20
     * + dx after 200 ms. dx 60 ends at x = 80 and dx 250 ends at x = 270.
     */
    private static void swipeRight(LockNewsActivity page, float dx) {
        View root = page.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 300, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, 20 + dx * i / 10, 300, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 20 + dx, 300, 0));
    }

    @Test
    public void screenOffShowsTimeDateAndNewsAndTheSwipeClosesIt() throws Exception {
        // Prepares three items, matching the count checked on the list below.
        NewsTest.feedOf(3);
        LockNewsActivity page = screenOff();
        // The clock text must match the current time in 24-hour HH:mm form, and the date text must
        // contain a weekday word.
        assertEquals(new SimpleDateFormat("HH:mm").format(new Date()), ((TextView) page.findViewById(R.id.time_text)).getText().toString());
        assertTrue(((TextView) page.findViewById(R.id.date_text)).getText().toString().contains("星期"));
        ListView list = ((RefreshAndLoadMoreView) page.findViewById(R.id.refresh_view)).getListView();
        // The adapter holds one row beyond the three news items, hence the minus one.
        assertEquals(3, list.getAdapter().getCount() - 1);

        // a second screen-off while it shows opens no other
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // a short drag goes back; a long one closes the page and, with no unlock rule on, opens nothing
        swipeRight(page, 60);
        assertFalse(page.isFinishing());
        assertEquals(0f, page.binding.contentView.getTranslationX(), 0f);
        swipeRight(page, 250);
        assertTrue(page.isFinishing());
        // 600 ms runs past the 500 ms delay seen in the next test, so the empty queue shows that
        // nothing is scheduled when the rule is off.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void closingWithAnUnlockRuleOpensTheUnlockPageHalfASecondLater() throws Exception {
        NewsTest.feedOf(1);
        UnlockRules.openEnabled = true;
        LockNewsActivity page = screenOff();
        swipeRight(page, 250);
        // Nothing starts at the moment of closing. After 500 ms of looper time the unlock page
        // starts, tagged "/out_lock_open".
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent unlock = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.valmelor.android.wifiassit.outlive.OutNetNotNormActivity", unlock.getComponent().getClassName());
        assertEquals("/out_lock_open", unlock.getStringExtra("/from"));
    }
}
