package h5.game.service;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.provider.Settings;

import java.util.UUID;

public class AppUtil {

    public static boolean isFinishing(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /** The device's Android id, or else an id made once and kept. */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (StringUtil.isEmpty(id)) {
            id = SpUtil.getString(context, "deviceId");
            if (StringUtil.isEmpty(id)) {
                id = UUID.randomUUID().toString().replace("-", "");
                SpUtil.putString(context, "deviceId", id);
            }
        }
        return id;
    }

    public static boolean isDebug(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
