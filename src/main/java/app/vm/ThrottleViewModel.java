/*
 * Stores the day of the last check per SSID in MMKV, as a yyyyMMdd string under a "throttle_" key.
 */
package app.vm;

import androidx.lifecycle.ViewModel;

import com.tencent.mmkv.MMKV;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Remembers the day a network was last checked: the check is offered again once that day has
 * passed.
 */
public class ThrottleViewModel extends ViewModel {

    public boolean isExpired(String ssid) {
        // An SSID with nothing recorded gets the default, which never matches a formatted day, so
        // it counts as expired.
        return !today().equals(MMKV.defaultMMKV().decodeString("throttle_" + ssid, ""));
    }

    public void recordSsid(String ssid) {
        MMKV.defaultMMKV().encode("throttle_" + ssid, today());
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }
}
