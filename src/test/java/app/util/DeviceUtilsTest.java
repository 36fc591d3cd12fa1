/*
 * Tests DeviceUtils' device id and carrier code on a shadowed phone. getUniqueId tries the IMEI
 * first, then ANDROID_ID, then Build.SERIAL, then the Wi-Fi MAC, and keeps its result in
 * cachedDeviceId. getCarrierCode maps the subscriber id's operator prefix to a code.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DeviceUtilsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private TelephonyManager telephony;

    @Before
    public void phone() {
        // Granted before each test so the shadowed TelephonyManager returns the device id and the
        // subscriber id.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        telephony = app.getSystemService(TelephonyManager.class);
    }

    /**
     * Clears the cached id, so getUniqueId recomputes from the current device state.
     */
    private String freshId() {
        DeviceUtils.cachedDeviceId = "";
        return DeviceUtils.getUniqueId(app);
    }

    @Test
    public void deviceIdFallsBackFromImeiToAndroidIdSerialAndWifiMac() {
        shadowOf(telephony).setDeviceId("864000000000001");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        assertEquals("864000000000001", freshId());
        shadowOf(telephony).setDeviceId(null);
        // Without clearing the cache, the earlier IMEI is still returned even though the phone now
        // reports none.
        assertEquals("864000000000001", DeviceUtils.getUniqueId(app));
        assertEquals("a1b2c3", freshId());
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, null);
        String serial = Build.SERIAL;
        // Build.SERIAL is static, so it is swapped in by reflection and restored at the end of the
        // test.
        ReflectionHelpers.setStaticField(Build.class, "SERIAL", "SN42");
        assertEquals("SN42", freshId());
        // An empty serial is passed over, and the id falls through to the Wi-Fi MAC.
        ReflectionHelpers.setStaticField(Build.class, "SERIAL", "");
        WifiManager wifi = app.getSystemService(WifiManager.class);
        shadowOf(wifi.getConnectionInfo()).setMacAddress("02:11:22:33:44:55");
        assertEquals("02:11:22:33:44:55", freshId());
        ReflectionHelpers.setStaticField(Build.class, "SERIAL", serial);
    }

    @Test
    public void carrierCodeFollowsTheOperator() {
        // The first five digits select the code: 46000 gives 1, 46001 gives 3, 46003 gives 2, any
        // other operator gives 99, and no subscriber id gives 0.
        String[][] cases = {{"460001234567890", "1"}, {"460011234567890", "3"}, {"460031234567890", "2"},
                {"310260000000000", "99"}, {null, "0"}};
        for (String[] c : cases) {
            shadowOf(telephony).setSubscriberId(c[0]);
            // String.valueOf makes the message for the null case read "null".
            assertEquals(String.valueOf(c[0]), c[1], DeviceUtils.getCarrierCode(app));
        }
    }
}
