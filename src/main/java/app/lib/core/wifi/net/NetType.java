/*
 * Network kinds with fixed int codes: 0 none, 1 Wi-Fi, 2 mobile.
 */
package app.lib.core.wifi.net;

/**
 * The kind of network the device is on, as posted on the "/net_status" bus channel (its value).
 */
public enum NetType {
    NO_NET(0),
    WIFI(1),
    MOBILE(2);

    public final int value;

    NetType(int value) {
        this.value = value;
    }
}
