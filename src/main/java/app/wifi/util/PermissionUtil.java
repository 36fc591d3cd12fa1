/*
 * Checks runtime permissions against an Activity and, for two fixed permission groups, asks the
 * system only for the ones not yet granted. The request methods return true when nothing is
 * missing. Otherwise they start an asynchronous request, and its outcome arrives later in the
 * Activity's permission callback under request code 9 or 10.
 */
package app.wifi.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 * desc   : 权限帮助类
 * </pre>
 */
public class PermissionUtil {

    /**
     * 是否有缺失的权限
     */
    public static boolean hasMissingPermission(Activity activity, String[] permissions) {
        // Stops at the first permission that is not granted; an empty array yields false.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity,
                    permission) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    public static boolean isPermissionMissing(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity,
                permission) != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 请求wifi、定位及存储相关权限
     * @return 是否有全部权限
     */
    public static boolean requestWifiAndLocationPermissions(Activity activity) {
        // Only missing permissions are collected, so if just ACCESS_FINE_LOCATION is denied, the
        // request carries that one entry.
        List<String> needPermissionsList = new ArrayList<>();
        if (isPermissionMissing(activity,
                Manifest.permission.ACCESS_WIFI_STATE)) {
            needPermissionsList.add(Manifest.permission.ACCESS_WIFI_STATE);
        }
        if (isPermissionMissing(activity,
                Manifest.permission.CHANGE_WIFI_STATE)) {
            needPermissionsList.add(Manifest.permission.CHANGE_WIFI_STATE);
        }
        if (isPermissionMissing(activity,
                Manifest.permission.ACCESS_COARSE_LOCATION)) {
            needPermissionsList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if (isPermissionMissing(activity,
                Manifest.permission.ACCESS_FINE_LOCATION)) {
            needPermissionsList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (isPermissionMissing(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            needPermissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (isPermissionMissing(activity,
                Manifest.permission.READ_EXTERNAL_STORAGE)) {
            needPermissionsList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        // When all six are already granted, no dialog is shown.
        if (needPermissionsList.size() == 0)
            return true;
        // The Activity's result callback must match request code 9 to know that this Wi-Fi,
        // location and storage batch has finished.
        ActivityCompat.requestPermissions(
                activity,
                needPermissionsList.toArray(
                        new String[needPermissionsList.size()]),
                9);
        // false does not mean the user refused; it means a request is pending and the grant state
        // is not yet known.
        return false;
    }

    /**
     * 请求电话状态权限
     * @return 是否已有权限
     */
    public static boolean requestPhoneStatePermission(Activity activity) {
        // Follows the same pattern with a single permission; request code 10 keeps its result
        // apart from the batch that uses 9.
        List<String> needPermissionsList = new ArrayList<>();
        if (isPermissionMissing(activity,
                Manifest.permission.READ_PHONE_STATE)) {
            needPermissionsList.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (needPermissionsList.size() == 0)
            return true;
        ActivityCompat.requestPermissions(
                activity,
                needPermissionsList.toArray(
                        new String[needPermissionsList.size()]),
                10);
        return false;
    }
}
