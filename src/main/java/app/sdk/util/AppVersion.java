/*
 * Reads the app's version name from PackageManager.
 */
package app.sdk.util;

import android.content.Context;
import android.content.pm.PackageInfo;

public class AppVersion {

    public static final String TAG = "r.l.a.b.d.a";
    /**
     * Synchronized on the class. It returns null when the package lookup fails or throws, so
     * callers must handle null.
     */
    public static synchronized String getVersionName(Context context) {
        try {

            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            MLog.logDebugWithTag(TAG, "versionName:" + packageInfo.versionName);
            return packageInfo.versionName;

        } catch (Exception e) {

            e.printStackTrace();
        }
        return null;
    }
}
