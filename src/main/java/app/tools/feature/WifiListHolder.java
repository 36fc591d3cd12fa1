/*
 * Holds one mutable list of MWiFiListBean entries: it starts as an empty ArrayList, and
 * setWifiList swaps in the caller's list by reference, so passing null leaves the field null.
 */
package app.tools.feature;

import com.valmelor.android.wifiassit.bean.MWiFiListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The scanned Wi-Fi list shown on the home tab.
 */
public class WifiListHolder {
    public List<MWiFiListBean> wifiList = new ArrayList<>();

    public List<MWiFiListBean> getWifiList() {
        return wifiList;
    }

    public void setWifiList(List<MWiFiListBean> wifiList) {
        this.wifiList = wifiList;
    }
}
