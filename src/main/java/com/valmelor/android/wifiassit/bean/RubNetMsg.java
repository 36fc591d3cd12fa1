/*
 * Immutable value for one network device, set once at construction and read through getters.
 */
package com.valmelor.android.wifiassit.bean;

/**
 * A device on the local network: its name, IP and MAC.
 */
public class RubNetMsg {

    private final String name;
    private final String ip;
    private final String mac;

    public RubNetMsg(String name, String ip, String mac) {
        this.name = name;
        this.ip = ip;
        this.mac = mac;
    }

    public String getName() {
        return name;
    }

    public String getIp() {
        return ip;
    }

    public String getMac() {
        return mac;
    }
}
