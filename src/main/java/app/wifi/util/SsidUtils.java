/*
 * Quotes an SSID as it is; input already in quotes gets a second pair.
 */
package app.wifi.util;

/**
 * SSIDs as WifiConfiguration wants them.
 */
public class SsidUtils {

    /** Puts a plain SSID in double quotes. */
    public static String format(String ssid) {
        return "\"" + ssid + "\"";
    }
}
