/*
 * Robolectric tests for NetDeatilActivity, each started with a MWiFiListBean in its "detail"
 * extra. An open network connects on the primary button, and a CONNECTED broadcast then leads to
 * NormResultActivity showing the SSID and a success message. A secured network asks for a password
 * in a dialog and refuses one that is too short. A page destroyed while connecting must start no
 * result page.
 */
package com.valmelor.android.wifiassit.mvvm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.EditText;

import com.valmelor.android.wifiassit.R;
import com.valmelor.android.wifiassit.bean.MWiFiListBean;
import com.valmelor.android.wifiassit.mvvm.result.NormResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;

import app.wifi.list.WifiListFragmentTest;

@RunWith(RobolectricTestRunner.class)
public class NetDeatilActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);

    /**
     * Every row gets level -50. Any capabilities other than exactly "[ESS]" are treated as needing
     * a password.
     */
    private ActivityController<NetDeatilActivity> build(String ssid, String capabilities) {
        MWiFiListBean row = new MWiFiListBean();
        row.setScanResult(WifiListFragmentTest.scan(ssid, -50, capabilities));
        row.setNeedPassword(!capabilities.equals("[ESS]"));
        Intent intent = new Intent(app, NetDeatilActivity.class).putExtra("detail", row);
        return Robolectric.buildActivity(NetDeatilActivity.class, intent).setup();
    }

    private NetDeatilActivity open(String ssid, String capabilities) {
        return build(ssid, capabilities).get();
    }

    /**
     * getLastEnabledNetwork yields a pair whose first element is the enabled network id, and that
     * id is used to look up its configuration. It is null when no network has been enabled.
     */
    private WifiConfiguration lastEnabled() {
        return shadowOf(wifi).getWifiConfiguration(shadowOf(wifi).getLastEnabledNetwork().first);
    }

    @Test
    public void openNetworkConnectsAndTheResultPageShowsItsSsidAndSuccess() {
        NetDeatilActivity page = open("Cafe", "[ESS]");

        page.binding.primaryButton.performClick();
        // The SSID is stored in quotes, and an open network is configured with key management
        // NONE.
        assertEquals("\"Cafe\"", lastEnabled().SSID);
        assertTrue(lastEnabled().allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE));

        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Cafe");
        shadowOf(wifi).setConnectionInfo(info);
        NetworkInfo connected = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, true);
        app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, connected));
        // After the connection info and the CONNECTED broadcast, eight seconds of looper time let
        // any connect timers or delayed result launch run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));

        Intent result = shadowOf(app).getNextStartedActivity();
        assertEquals(NormResultActivity.class.getName(), result.getComponent().getClassName());
        NormResultActivity resultPage = Robolectric.buildActivity(NormResultActivity.class, result).setup().get();
        assertEquals("Cafe", resultPage.binding.descriptionText.getText().toString());
        // The result page's description shows the SSID, and its summary says the connection
        // succeeded.
        assertEquals("连接成功", resultPage.binding.summaryText.getText().toString());
    }

    @Test
    public void securedNetworkAsksForAPasswordAndRefusesOneUnderEightCharacters() {
        NetDeatilActivity page = open("Home", "[WPA2-PSK-CCMP][ESS]");
        page.binding.primaryButton.performClick();
        EditText password = ShadowDialog.getLatestDialog().findViewById(R.id.et_password);

        // Seven characters are refused: a toast warns about the length and no network is enabled.
        // Eight characters are accepted.
        password.setText("1234567");
        page.connectButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("密码长度必须大于8位", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(wifi).getLastEnabledNetwork());

        password.setText("12345678");
        page.connectButton.performClick();
        // The accepted password is stored as the pre-shared key wrapped in quotes, and the dialog
        // is dismissed.
        assertEquals("\"12345678\"", lastEnabled().preSharedKey);
        assertTrue(!page.passwordDialog.isShowing());
    }

    @Test
    public void aPageClosedWhileConnectingOpensNoResultPage() {
        ActivityController<NetDeatilActivity> page = build("Cafe", "[ESS]");
        page.get().binding.primaryButton.performClick();
        // The page is destroyed right after the click, before any connection is reported. After
        // eight seconds of looper time no result page has started.
        page.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
