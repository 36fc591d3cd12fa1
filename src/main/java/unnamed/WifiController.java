/*
 * Forwards Wi-Fi state reads and enable or disable requests to a shared DeviceState, adding no
 * logic of its own.
 */
package unnamed;

import android.content.Context;

public class WifiController {

    public final DeviceState device;

    public WifiController(Context ctx, DeviceState deviceState) {
        device = deviceState;
    }

    public int getWifiState() {
        return device.getWifiState();
    }

    public boolean setWifiEnabled(boolean enable) {
        return device.setWifiEnabled(enable);
    }
}
