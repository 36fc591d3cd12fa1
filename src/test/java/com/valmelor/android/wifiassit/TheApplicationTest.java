package com.valmelor.android.wifiassit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Looper;

import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetwork;

import app.sdk.util.PrefsStore;
import app.shared.lib.common.bus.ConnectStateBus;

@RunWith(RobolectricTestRunner.class)
public class TheApplicationTest {

    @Test
    public void startSendsFirstOpenOnceAndFeedsTheConnectState() {
        TheApplication app = (TheApplication) RuntimeEnvironment.getApplication();
        PrefsStore.instance = null; // the singleton may still hold an earlier test's application
        app.onCreate();
        assertFalse(PrefsStore.getInstance(app).isLaunched());
        long firstOpens = ShadowLog.getLogsForTag(MobclickAgent.TAG).stream()
                .filter(item -> item.msg.equals("first_open")).count();
        assertEquals(1, firstOpens);

        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = ShadowNetwork.newInstance(1);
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
}
