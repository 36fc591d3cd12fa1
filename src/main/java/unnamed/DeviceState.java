/*
 * Holds one process-wide object, built on the application context, that answers device questions
 * through system services: whether a light sensor exists, the current Wi-Fi state, and requests to
 * turn Wi-Fi on or off. WifiController forwards to it, and ResidentController reaches it through
 * getInstance.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.wifi.WifiManager;

import java.util.List;

public class DeviceState {

    /**
     * Set lazily by getInstance under the class lock; the first caller's context decides it and
     * later contexts are ignored.
     */
    public static DeviceState instance;
    public final Context context;

    public DeviceState(Context ctx) {
        // Keeping only the application context means the shared instance does not hold on to the
        // service or activity that created it.
        context = ctx.getApplicationContext();
        hasLightSensor();
    }

    public static synchronized DeviceState getInstance(Context ctx) {
        if (instance == null) {
            instance = new DeviceState(ctx.getApplicationContext());
        }
        return instance;
    }



    public final boolean hasLightSensor() {
        SensorManager sensorMgr = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        List<Sensor> sensors = sensorMgr.getSensorList(Sensor.TYPE_LIGHT);
        // True when at least one sensor of the light type is listed.
        return (null != sensors && sensors.size() > 0);
    }

    /**
     * Returns true without acting when there is no WifiManager or Wi-Fi is already in or moving
     * toward the requested state, for example enable=true while ENABLING. Otherwise it returns the
     * platform call's result, or false if that call throws.
     */
    public boolean setWifiEnabled(boolean enable) {
        WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiMgr == null)
            return true;
        int state = wifiMgr.getWifiState();
        if (enable && (WifiManager.WIFI_STATE_ENABLED == state || WifiManager.WIFI_STATE_ENABLING == state)) {
            return true;
        } else if (!enable && (WifiManager.WIFI_STATE_DISABLING == state || WifiManager.WIFI_STATE_DISABLED == state)) {
            return true;
        } else {
            try {
                return wifiMgr.setWifiEnabled(enable);
            } catch (Exception e) {
                return false;
            }
        }
    }

    public int getWifiState() {
        WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // With no WifiManager, WIFI_STATE_UNKNOWN is reported, which
        // ResidentController.switchWifiState treats as "off".
        return wifiMgr == null ? WifiManager.WIFI_STATE_UNKNOWN
                : wifiMgr.getWifiState();

    }

}
