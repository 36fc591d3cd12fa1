/*
 * Four public string fields, null until set, with setters for all four but a getter only for the
 * name. The class is Serializable, so it can be put into an Intent extra or a Bundle.
 */
package app.tools.core.ui.account.data;

import java.io.Serializable;

/**
 * The connected network's details: address, MAC, mask and name.
 */
public class AccountModel implements Serializable {
    public String ipAddress;
    public String macAddress;
    public String subnetMask;
    public String ssid;

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setSubnetMask(String subnetMask) {
        this.subnetMask = subnetMask;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }
}
