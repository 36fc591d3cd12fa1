/*
 * Two constants with no fields or methods of their own.
 */
package app.wifi.state;

/**
 * Whether Wi-Fi is switched on or off.
 */
public enum WifiState {
    WIFI_OPEN, WIFI_CLOAS
}
