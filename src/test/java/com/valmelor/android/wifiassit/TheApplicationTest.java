/*
 * Robolectric tests for TheApplication. The first checks that onCreate logs a single first_open
 * analytics event and that its network callbacks push availability into ConnectStateBus. The
 * second checks that currentActivity keeps pointing at the resumed activity when an older one
 * stops after the new one has resumed.
 */
package com.valmelor.android.wifiassit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetwork;

import app.sdk.util.PrefsStore;
import app.shared.lib.common.bus.ConnectStateBus;

@RunWith(RobolectricTestRunner.class)
public class TheApplicationTest {

    @Test
    public void startSendsFirstOpenOnceAndFeedsTheConnectState() {
        TheApplication app = (TheApplication) RuntimeEnvironment.getApplication();
        // The store is a process-wide singleton: tied to this test's application, whichever test ran first.
        PrefsStore.instance = null;
        // onCreate runs again after the store is cleared, so it works against a store bound to
        // this test's application.
        app.onCreate();
        assertFalse(PrefsStore.getInstance(app).isLaunched());
        // Counts log lines under the MobclickAgent tag whose message is exactly first_open.
        long firstOpens = ShadowLog.getLogsForTag(MobclickAgent.TAG).stream()
                .filter(item -> item.msg.equals("first_open")).count();
        assertEquals(1, firstOpens);

        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = ShadowNetwork.newInstance(1);
        // Every callback the application registered receives onLost for a fake network with id 1.
        // Idling then lets any update the callbacks post to the main thread run before the bus is
        // read.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(manager).getNetworkCallbacks()) {
            callback.onLost(network);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ConnectStateBus.getConnectState().getValue());
        for (ConnectivityManager.NetworkCallback callback : shadowOf(manager).getNetworkCallbacks()) {
            callback.onAvailable(network);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ConnectStateBus.getConnectState().getValue());
    }

    @Test
    public void theResumedActivityStaysCurrentWhenTheOneBelowStopsAfterIt() {
        TheApplication app = (TheApplication) RuntimeEnvironment.getApplication();
        ActivityController<AppCompatActivity> first = Robolectric.buildActivity(AppCompatActivity.class).setup();
        first.pause();
        AppCompatActivity second = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The order is first paused, second created and resumed, then first stopped. The late stop
        // of the lower activity must neither clear nor replace the reference to second.
        first.stop();
        assertSame(second, app.currentActivity.get());
    }
}
