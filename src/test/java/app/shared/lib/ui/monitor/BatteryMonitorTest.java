/*
 * Tests BatteryMonitor.toStatus, which maps battery and power broadcasts to the popup's status
 * codes 1 to 4, and to 0 for anything else.
 */
package app.shared.lib.ui.monitor;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.BatteryManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BatteryMonitorTest {

    /**
     * Builds a battery-changed broadcast that carries the given charging status.
     */
    private static Intent changed(int status) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_STATUS, status);
    }

    @Test
    public void batteryBroadcastsMapToThePopupsStatusCodes() {
        assertEquals(1, BatteryMonitor.toStatus(new Intent(Intent.ACTION_POWER_CONNECTED)));
        assertEquals(2, BatteryMonitor.toStatus(new Intent(Intent.ACTION_POWER_DISCONNECTED)));
        assertEquals(3, BatteryMonitor.toStatus(changed(BatteryManager.BATTERY_STATUS_CHARGING)));
        // A battery-changed broadcast with no status extra still maps to 3; only a full status
        // gives 4.
        assertEquals(3, BatteryMonitor.toStatus(new Intent(Intent.ACTION_BATTERY_CHANGED)));
        assertEquals(4, BatteryMonitor.toStatus(changed(BatteryManager.BATTERY_STATUS_FULL)));
        assertEquals(0, BatteryMonitor.toStatus(new Intent(Intent.ACTION_SCREEN_ON)));
        // An intent with another action, or with no action at all, maps to 0.
        assertEquals(0, BatteryMonitor.toStatus(new Intent()));
    }
}
