/*
 * Three connection states: Wi-Fi, mobile data, or none.
 */
package app.net.type;

/**
 * How the device is online: Wi-Fi, mobile data, or not at all.
 */
public enum ConnectType {
    WIFI_CONNECT, MOBITLE_CONNECT, ALL_DIS
}
