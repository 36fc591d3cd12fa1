/*
 * Returns the app's versionName from the package manager, or an empty string when the lookup
 * throws.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppVersion {
    public static String getVersionName(Context context) {
        String result = "";
        try {
            // Looks up the app's own package via the application context.
            PackageInfo packageInfo = context.getApplicationContext().getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            result = packageInfo.versionName;
        } catch (Exception e) {
            Logger.logError("", e.getMessage());
        }
        return result;
    }
}
