/*
 * Static Wi-Fi helpers around WifiManager and MMKV. The reading helpers turn connection info into
 * strings with fixed fallbacks. The connecting helpers either reuse a saved configuration matched
 * by quoted SSID or build a new one for the given security type, then enable it and reconnect.
 * getSecurityType's result is what addWiFiNetwork's switch consumes.
 */
package app.wifi.util;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiEnterpriseConfig;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.tencent.mmkv.MMKV;

import java.net.NetworkInterface;
import java.util.List;

import app.shared.lib.common.AppContext;
import app.shared.lib.ui.network.WifiUtil;

/**
 * Wi-Fi helpers: the current connection's SSID, IP and MAC, a scan result's security type, and
 * connecting to an open, saved or password network through WifiManager.
 */
public class WifiUtils {

    /**
     * The Wi-Fi tab's stored int flags.
     */
    public static int getStatus(String key, int defaultValue) {
        // Reads from the default MMKV instance; a missing key gives defaultValue.
        return MMKV.defaultMMKV().decodeInt(key, defaultValue);
    }

    /** Security of a network, read from a scan result's capabilities. */
    public enum SecurityType { NONE, WEP, WPA, SAE, EAP }

    /** The connected network's SSID without quotes; "" when there is none. */
    public static String getCurrentSsid(Context context) {
        WifiInfo info = WifiUtil.getWifiManager(context).getConnectionInfo();
        String ssid = info == null ? null : info.getSSID();
        // Both a missing connection info and the platform's unknown-SSID marker give an empty
        // string.
        if (ssid == null || "<unknown ssid>".equals(ssid)) return "";
        // Strips quotes only when both ends have them and the string is longer than one character,
        // so a lone quote is left as it is.
        if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /** The Wi-Fi IPv4 address, dotted; "0.0.0.0" when not connected. */
    public static String getWifiIpAddress(Context context) {
        WifiInfo info = WifiUtil.getWifiManager(context).getConnectionInfo();
        int ip = info == null ? 0 : info.getIpAddress();
        // The int holds the first part in its lowest byte, so 0x04030201 gives the parts 1, 2, 3
        // and 4 in that order. Zero, which is also used when info is null, gives all zero parts.
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >>> 24) & 0xFF);
    }

    /** The MAC of the wlan0 interface, else the one WifiInfo reports. */
    public static String getMacAddress(Context context) {
        try {
            NetworkInterface wlan = NetworkInterface.getByName("wlan0");
            byte[] mac = wlan == null ? null : wlan.getHardwareAddress();
            if (mac != null && mac.length > 0) {
                StringBuilder sb = new StringBuilder();
                // %02x prints each byte as two lowercase hex digits, treating negative bytes as
                // unsigned, so -1 gives ff; colons go between bytes.
                for (byte b : mac) sb.append(sb.length() > 0 ? ":" : "").append(String.format("%02x", b));
                return sb.toString();
            }
        } catch (Exception ignored) {
        }
        // Reached when wlan0 is absent, has no hardware address, or the lookup threw.
        WifiInfo info = WifiUtil.getWifiManager(context).getConnectionInfo();
        return info == null ? "" : info.getMacAddress();
    }

    public static SecurityType getSecurityType(ScanResult result) {
        String caps = result.capabilities;
        // The checks run in this order, so a string such as [WPA2-PSK-CCMP][SAE] counts as WPA,
        // and EAP only wins when none of the others appear. capabilities must be non-null.
        if (caps.contains("WEP")) return SecurityType.WEP;
        if (caps.contains("PSK")) return SecurityType.WPA;
        if (caps.contains("SAE")) return SecurityType.SAE;
        if (caps.contains("EAP")) return SecurityType.EAP;
        return SecurityType.NONE;
    }

    /** Connects to a network by its plain SSID: its saved configuration if any, else as open. */
    public static boolean connectToOpenNetwork(String ssid) {
        WifiManager wifiManager = WifiUtil.getWifiManager(AppContext.getContext());
        List<WifiConfiguration> saved = wifiManager.getConfiguredNetworks();
        if (saved != null) {
            for (WifiConfiguration config : saved) {
                if (SsidUtils.format(ssid).equals(config.SSID)) {
                    // Passing true to enableNetwork disables the other networks; reconnect runs
                    // only if enabling succeeded.
                    return wifiManager.enableNetwork(config.networkId, true) && wifiManager.reconnect();
                }
            }
        }
        // With no saved match, the network is added as an open network with an empty password.
        return addWiFiNetwork(SsidUtils.format(ssid), "", SecurityType.NONE);
    }

    /** Adds a network (SSID already quoted) with its password and connects to it. */
    public static boolean addWiFiNetwork(String quotedSsid, String password, SecurityType type) {
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = quotedSsid;
        switch (type) {
            case WEP:
                // WEP and PSK passwords are quoted, the form WifiConfiguration takes for text
                // passwords.
                config.wepKeys[0] = "\"" + password + "\"";
                config.wepTxKeyIndex = 0;
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
                break;
            case WPA:
            case SAE:
                config.preSharedKey = "\"" + password + "\"";
                config.allowedKeyManagement.set(type == SecurityType.SAE
                        ? WifiConfiguration.KeyMgmt.SAE : WifiConfiguration.KeyMgmt.WPA_PSK);
                break;
            case EAP:
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_EAP);
                // EAP networks are always set to PEAP, with the password as given and no identity
                // set.
                config.enterpriseConfig.setEapMethod(WifiEnterpriseConfig.Eap.PEAP);
                config.enterpriseConfig.setPassword(password);
                break;
            default:
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        }
        WifiManager wifiManager = WifiUtil.getWifiManager(AppContext.getContext());
        int netId = wifiManager.addNetwork(config);
        // addNetwork returns -1 on failure, which stops the chain before enableNetwork runs.
        return netId != -1 && wifiManager.enableNetwork(netId, true) && wifiManager.reconnect();
    }
}
