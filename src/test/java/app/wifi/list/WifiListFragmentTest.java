/*
 * Robolectric tests that host WifiListFragment in a bare AppCompatActivity and check what it
 * renders and where its clicks lead. The fragment is fed fake scan results, wifi-state broadcasts
 * and connectivity broadcasts. setUp seeds the same three scan results before every test. show()
 * must run before the other helpers, because they read the activity and fragment fields it fills
 * in. Each broadcast is followed by advancing the paused main looper, so the fragment's reaction
 * has run before the views are read.
 */
package app.wifi.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valmelor.android.wifiassit.R;
import com.valmelor.android.wifiassit.bean.MWiFiListBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;
import java.util.Arrays;

import app.wifi.list.adapter2.WifiListItem;

@RunWith(RobolectricTestRunner.class)
public class WifiListFragmentTest {

    private Application app;
    private WifiManager wifi;
    private AppCompatActivity activity;
    private WifiListFragment fragment;

    /**
     * Builds a ScanResult with only SSID, level in dBm and capabilities set; every other field
     * keeps its default. It is public and static so the loader and detail-page tests can build
     * rows the same way.
     */
    public static ScanResult scan(String ssid, int level, String capabilities) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.level = level;
        result.capabilities = capabilities;
        return result;
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // The order by signal (Cafe -45, Office -60, Home -75) differs from insertion order, and
        // the three cover open, WEP and WPA2. The sorting and lock-icon assertions rely on that
        // spread.
        shadowOf(wifi).setScanResults(Arrays.asList(scan("Home", -75, "[WPA2-PSK-CCMP][ESS]"),
                scan("Cafe", -45, "[ESS]"), scan("Office", -60, "[WEP][ESS]")));
    }

    private void show() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        fragment = new WifiListFragment();
        // commitNow attaches the fragment synchronously, so its binding exists when this returns.
        // idle(0) then runs whatever was already queued, without moving the clock.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle(0);
    }

    private static void idle(long millis) {
        // Advances the paused main looper's clock by millis and runs every task due within that
        // span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void wifiState(int state) {
        app.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_STATE, state));
        // Three seconds of looper time lets work posted after the broadcast, including delayed
        // tasks up to that long, finish before assertions read the list.
        idle(3000);
    }

    private void online(int type, boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Arguments: detailed state, network type, subtype 0, available true, and the connected
        // flag. The connectivity shadow then reports this type as up or down when the broadcast is
        // handled.
        shadowOf(manager).setNetworkInfo(type, ShadowNetworkInfo.newInstance(connected
                ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, connected));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle(0);
    }

    private WifiListItem row(int position) {
        RecyclerView list = fragment.binding.wifiListView.binding.recyclerView;
        // findViewHolderForAdapterPosition returns null for positions not laid out, so only rows
        // the RecyclerView has bound can be read here.
        return (WifiListItem) list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void wifiOnListsNetworksStrongestFirstWithLocksOnSecuredOnes() {
        show();
        wifiState(WifiManager.WIFI_STATE_ENABLED);

        // Expected drawable per row: the open Cafe gets an icon without a lock, while the WEP
        // Office and WPA2 Home get lock variants.
        int[] icons = {R.drawable.radar_wifi_1_background, R.drawable.radar_wifi_2_lock_width_background,
                R.drawable.radar_wifi_3_lock_width_background};
        // Strongest first: -45 ranks before -60, which ranks before -75.
        String[] names = {"Cafe", "Office", "Home"};
        for (int i = 0; i < 3; i++) {
            assertEquals(names[i], row(i).binding.wifiNameText.getText().toString());
            ImageView icon = row(i).binding.wifiLevelIcon;
            assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void wifiOffShowsTheNoWifiState() {
        show();
        wifiState(WifiManager.WIFI_STATE_DISABLED);

        assertTrue(activity.findViewById(R.id.layout_wifi_off_text).isShown());
        // With wifi off, the whole list view is gone, not just emptied.
        assertEquals(View.GONE, fragment.binding.wifiListView.binding.root.getVisibility());
    }

    @Test
    public void headerShowsTheConnectedSsidAndSignalOrMobileData() {
        // The connection info is set before the fragment exists and before the connectivity
        // broadcast, so whichever of the two the header reads from already holds "Office" at -60.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Office");
        shadowOf(info).setRssi(-60);
        shadowOf(wifi).setConnectionInfo(info);
        show();
        online(ConnectivityManager.TYPE_WIFI, true);

        assertEquals("Office", fragment.binding.quickAccelerateView.binding.ssidText.getText().toString());
        // An RSSI of -60 is expected to give the "network state is good" message.
        assertEquals("当前网络状态良好!", fragment.binding.quickAccelerateView.binding.netStatusText.getText().toString());

        online(ConnectivityManager.TYPE_WIFI, false);
        // Once the wifi network reports disconnected, the SSID slot shows the mobile-data-in-use
        // text instead of a network name.
        assertEquals("移动数据使用中", fragment.binding.quickAccelerateView.binding.ssidText.getText().toString());
    }

    @Test
    public void theDeepCleanToolOpensItsPage() {
        show();
        fragment.binding.toolNavView.binding.deepCleanLayout.performClick();
        // getNextStartedActivity returns the oldest recorded start and removes it from the queue.
        assertEquals("com.valmelor.android.wifiassit.view.DeepCleaningActivity",
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rowTapOpensTheDetailPageWithTheRow() {
        show();
        wifiState(WifiManager.WIFI_STATE_ENABLED);

        // After sorting, row 1 is Office (WEP). The bean passed in the "detail" extra must carry
        // that scan result and be flagged as needing a password.
        row(1).performClick();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.valmelor.android.wifiassit.mvvm.NetDeatilActivity", started.getComponent().getClassName());
        MWiFiListBean detail = started.getParcelableExtra("detail");
        assertEquals("Office", detail.getScanResult().SSID);
        assertTrue(detail.isNeedPassword());
    }
}
