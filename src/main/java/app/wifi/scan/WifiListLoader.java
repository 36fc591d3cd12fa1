/*
 * load reads the saved configurations and scan results, keeps each SSID's strongest result, builds
 * one row per SSID and sorts the rows. startScan only asks WifiManager for new results.
 */
package app.wifi.scan;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.valmelor.android.wifiassit.bean.MWiFiListBean;
import com.zhh.mbase_mvvm.mvvm.viewmodel.BaseMvvmViewModel;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.shared.lib.common.AppContext;
import app.shared.lib.ui.network.WifiUtil;
import app.wifi.util.SsidUtils;
import app.wifi.util.WifiUtils;

/**
 * The Wi-Fi list's rows from WifiManager's scan results: one row per SSID (its strongest access
 * point), with signal level, password need, current and saved flags; the current network first,
 * then saved ones, each group strongest first.
 */
public class WifiListLoader implements BaseMvvmViewModel.DataLoader<MWiFiListBean> {
    public final WifiManager wifiManager = WifiUtil.getWifiManager(AppContext.getContext());

    /** Asks for a fresh scan; the next load reads its results. */
    public void startScan() {
        wifiManager.startScan();
    }

    @Override
    public List<MWiFiListBean> load() {
        String current = WifiUtils.getCurrentSsid(AppContext.getContext());
        Set<String> saved = new HashSet<>();
        List<WifiConfiguration> configs = wifiManager.getConfiguredNetworks();
        if (configs != null) {
            // Configured SSIDs come quoted, which is why the lookup below quotes the scan SSID.
            for (WifiConfiguration config : configs) saved.add(config.SSID);
        }
        // LinkedHashMap keeps the first-seen order of SSIDs; the later sort decides the final
        // order.
        Map<String, ScanResult> strongest = new LinkedHashMap<>();
        for (ScanResult result : wifiManager.getScanResults()) {
            ScanResult seen = strongest.get(result.SSID);
            // Empty SSIDs are skipped. A later result replaces an earlier one only when it is
            // strictly stronger, so ties keep the first result.
            if (!TextUtils.isEmpty(result.SSID) && (seen == null || result.level > seen.level)) {
                strongest.put(result.SSID, result);
            }
        }
        List<MWiFiListBean> rows = new ArrayList<>();
        for (ScanResult result : strongest.values()) {
            MWiFiListBean row = new MWiFiListBean();
            row.setScanResult(result);
            row.setWifiLevel(toWifiLevel(result.level));
            row.setNeedPassword(WifiUtils.getSecurityType(result) != WifiUtils.SecurityType.NONE);
            // current is unquoted, the same form as the scan SSID.
            row.setCurrentWifi(result.SSID.equals(current));
            row.setConnectPre(saved.contains(SsidUtils.format(result.SSID)));
            // The current network gets 0 even if it is also saved; a network that is saved but not
            // current gets 1.
            row.setSortLevel(row.isCurrentWifi() ? 0 : row.isConnectPre() ? 1 : 2);
            rows.add(row);
        }
        // Negating the level puts stronger signals first, so -50 dBm sorts before -67 dBm within a
        // group.
        rows.sort(Comparator.comparingInt(MWiFiListBean::getSortLevel)
                .thenComparingInt(row -> -row.getScanResult().level));
        return rows;
    }

    /** 0 is a strong signal (-55 dBm and up), 1 medium (down to -70 dBm), 2 weak. */
    public static int toWifiLevel(int rssi) {
        // For example, -55 gives 0, -60 gives 1 and -71 gives 2.
        return rssi >= -55 ? 0 : rssi >= -70 ? 1 : 2;
    }
}
