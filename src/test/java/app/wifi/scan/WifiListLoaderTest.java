/*
 * Tests for the scan-to-rows step and the WifiUtils helpers, each run against the Robolectric
 * WifiManager shadow. One test checks how WifiListLoader.load orders, deduplicates and flags the
 * scan results. One checks how capability strings map to SecurityType. One checks that connecting
 * to a network that already has a saved configuration reuses it rather than adding another.
 */
package app.wifi.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.valmelor.android.wifiassit.bean.MWiFiListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.Arrays;
import java.util.List;

import app.wifi.list.WifiListFragmentTest;
import app.wifi.util.WifiUtils;
import app.wifi.util.WifiUtils.SecurityType;

@RunWith(RobolectricTestRunner.class)
public class WifiListLoaderTest {

    private final WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);

    @Test
    public void rowsPutCurrentThenSavedThenStrongestFirst_oneRowPerSsidWithItsFlags() {
        // "Far" appears twice (-80 and -50) and one result has an empty SSID. Only four rows are
        // expected, so the empty SSID is dropped and Far is kept once.
        shadowOf(wifi).setScanResults(Arrays.asList(
                WifiListFragmentTest.scan("Far", -80, "[ESS]"),
                WifiListFragmentTest.scan("Near", -40, "[ESS]"),
                WifiListFragmentTest.scan("Saved", -85, "[WPA2-PSK-CCMP][ESS]"),
                WifiListFragmentTest.scan("Far", -50, "[ESS]"),
                WifiListFragmentTest.scan("Here", -70, "[WPA2-PSK-CCMP][ESS]"),
                WifiListFragmentTest.scan("", -30, "[ESS]")));
        WifiConfiguration saved = new WifiConfiguration();
        // The configuration stores the SSID in quotes, as the framework does. The loader has to
        // match it against the unquoted scan SSID "Saved".
        saved.SSID = "\"Saved\"";
        wifi.addNetwork(saved);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Here");
        shadowOf(wifi).setConnectionInfo(info);

        List<MWiFiListBean> rows = new WifiListLoader().load();

        // Expected order: the connected network, then the saved one, then the rest by signal, so
        // Near (-40) comes before Far (-50).
        String[] order = {"Here", "Saved", "Near", "Far"};
        // The bean's levels: -70 gives 1, -85 gives 2, and both -40 and -50 give 0.
        int[] levels = {1, 2, 0, 0};
        assertEquals(order.length, rows.size());
        for (int i = 0; i < order.length; i++) {
            assertEquals(order[i], rows.get(i).getScanResult().SSID);
            assertEquals(levels[i], rows.get(i).getWifiLevel());
        }
        assertTrue(rows.get(0).isCurrentWifi() && rows.get(0).isNeedPassword());
        assertTrue(rows.get(1).isConnectPre() && !rows.get(1).isCurrentWifi());
        assertFalse(rows.get(2).isNeedPassword() || rows.get(2).isConnectPre());
        // Of the two "Far" results, the surviving row carries the stronger -50 reading, not -80.
        assertEquals(-50, rows.get(3).getScanResult().level);
    }

    @Test
    public void securityTypeFollowsTheCapabilities() {
        // Mixed PSK+SAE is expected to count as WPA, while SAE alone maps to SAE and an EAP suite
        // to EAP.
        String[] capabilities = {"[ESS]", "[WEP][ESS]", "[WPA2-PSK-CCMP][ESS]", "[RSN-PSK+SAE-CCMP][ESS]",
                "[RSN-SAE-CCMP][ESS]", "[WPA2-EAP-CCMP][ESS]"};
        SecurityType[] types = {SecurityType.NONE, SecurityType.WEP, SecurityType.WPA, SecurityType.WPA,
                SecurityType.SAE, SecurityType.EAP};
        for (int i = 0; i < types.length; i++) {
            // The capability string is the assertion message, so a failure names the case.
            assertEquals(capabilities[i], types[i],
                    WifiUtils.getSecurityType(WifiListFragmentTest.scan("x", -50, capabilities[i])));
        }
    }

    @Test
    public void connectingToASavedNetworkReusesItsConfigurationInsteadOfAddingOne() {
        WifiConfiguration saved = new WifiConfiguration();
        saved.SSID = "\"Saved\"";
        int savedId = wifi.addNetwork(saved);

        // The network id that gets enabled is the saved one, and the configured list still holds
        // exactly one entry.
        assertTrue(WifiUtils.connectToOpenNetwork("Saved"));
        assertEquals(savedId, (int) shadowOf(wifi).getLastEnabledNetwork().first);
        assertEquals(1, wifi.getConfiguredNetworks().size());
    }
}
