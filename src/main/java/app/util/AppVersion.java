package app.util;

import android.content.Context;
import android.content.pm.PackageInfo;

public class AppVersion {
    public static String getVersionName(Context context) {
        String result = "";
        try {
            PackageInfo packageInfo = context.getApplicationContext().getPackageManager()
                .getPackageInfo(context.getPackageName(), 16384);
            result = packageInfo.versionName;
        } catch (Exception e) {
            Logger.logError("", e.getMessage());
        }
        return result;
    }
}
