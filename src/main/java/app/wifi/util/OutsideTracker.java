/*
 * Builds analytics events for pages identified by route strings and sends them through
 * AnalyticsEvents, some with a debug log line under TAG. Each method maps a route such as
 * "/out_battery_connect" to numeric string codes in a parameter map. The two request events also
 * carry the device model, OS version and app version name. No state is kept between calls, so the
 * methods can be called in any order.
 */
package app.wifi.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.sdk.analytics.AnalyticsEvents;
import app.sdk.util.AppVersion;
import app.sdk.util.DeviceUtils;
import app.sdk.util.GsonProvider;
import app.sdk.util.MLog;

import java.util.HashMap;
import java.util.Map;

/**
 * <pre>
 * desc   : 外弹相关打点
 * </pre>
 */
public class OutsideTracker {
    public static final String TAG = "r.l.a.d.p.q";

    /**
     * 打点
     *
     * @param eventName 事件名
     */
    public static void logEvent(String eventName) {
        // Forwards the event name with no parameter map.
        AnalyticsEvents.trackEvent(eventName);
    }


    /**
     * 广告请求打点
     *
     * @param pageName 页面名称
     */
    public static void logAdRequest(String pageName) {
        // A new map is built on each call, and the page name goes out under "page_name" in the
        // "ad_request" event.
        Map<String, Object> params = new HashMap<>();
        params.put("page_name", pageName);
        AnalyticsEvents.trackEventObject("ad_request", params);
    }

    /**
     * 充电页面清理点击打点
     *
     * @param locker 栏目
     */
    public static void logChargeCleanClick(String locker) {
        // The constant is on the left of equals, so a null locker matches neither branch, and any
        // route other than the two battery ones logs nothing. Connect sends time "5" and
        // disconnect sends "6", both with function "3".
        if ("/out_battery_connect".equals(locker)) {
            Map<String, Object> params = new HashMap<>();
            params.put("time", "5");
            params.put("function", "3");
            AnalyticsEvents.trackEventObject("outside_frame_button_click", params);
            MLog.logDebugWithTag(TAG, "\u5145\u7535\u5916\u5f39\u624b\u673a\u6e05\u7406\u2014\u2014\u6253\u70b9");
        } else if ("/out_battery_disconnect".equals(locker)) {
            Map<String, Object> params = new HashMap<>();
            params.put("time", "6");
            params.put("function", "3");
            AnalyticsEvents.trackEventObject("outside_frame_button_click", params);
            MLog.logDebugWithTag(TAG, "\u62d4\u7535\u5916\u5f39\u624b\u673a\u6e05\u7406\u2014\u2014\u6253\u70b9");
        }
    }

    /**
     * 充电页面降温点击打点
     *
     * @param locker 栏目
     */
    public static void logCoolDownClick(String locker) {
        // Uses the same time codes as the clean click ("5" for connect, "6" for disconnect), but
        // function "4" tells this button apart within the shared "outside_frame_button_click"
        // event.
        if ("/out_battery_connect".equals(locker)) {
            Map<String, Object> params = new HashMap<>();
            params.put("time", "5");
            params.put("function", "4");
            AnalyticsEvents.trackEventObject("outside_frame_button_click", params);
            MLog.logDebugWithTag(TAG, "\u5145\u7535\u5916\u5f39\u624b\u673a\u964d\u6e29\u2014\u2014\u6253\u70b9");
        } else if ("/out_battery_disconnect".equals(locker)) {
            Map<String, Object> params = new HashMap<>();
            params.put("time", "6");
            params.put("function", "4");
            AnalyticsEvents.trackEventObject("outside_frame_button_click", params);
            MLog.logDebugWithTag(TAG, "\u62d4\u7535\u5916\u5f39\u624b\u673a\u964d\u6e29\u2014\u2014\u6253\u70b9");
        }
    }

    /**
     * 外弹请求打点
     */
    public static void logOutsideRequest(Context context, String locker) {
        // "0" is kept for "/out_exit_app" and for any route not listed. locker must not be null,
        // because a switch on a null String throws NullPointerException.
        String frameType = "0";
        switch (locker) {
            case "/out_wifi_open":
                frameType = "1";
                break;
            case "/out_wifi_close":
                frameType = "2";
                break;
            case "/out_uninstall":
                frameType = "3";
                break;
            case "/out_install":
                frameType = "4";
                break;
            case "/out_exit_app":
                break;
            case "/out_battery_connect":
                frameType = "5";
                break;
            case "/out_battery_disconnect":
                frameType = "6";
                break;
            case "/lock_news":
                frameType = "7";
                break;
        }
        // Device and version fields are read again on every call, and the route code goes under
        // "time": for example, "/out_wifi_close" sends "2" and "/lock_news" sends "7".
        Map<String, Object> params = new HashMap<>();
        params.put("phone_model", DeviceUtils.getDeviceModel());
        params.put("os", DeviceUtils.getSystemVersion());
        params.put("version_app", AppVersion.getVersionName(context));
        params.put("time", frameType);
        Log.d("outpage->", "req : " +  GsonProvider.toJson(params));
        AnalyticsEvents.trackEventObject("outside_request", params);
    }

    /**
     * 外弹请求成功打点
     */
    public static void logOutsideRequestSuccess(Context context, String data) {
        MLog.logDebugWithTag(TAG, "\u5916\u5f39\u8bf7\u6c42\u6210\u529f");
        Map<String, Object> params = new HashMap<>();
        params.put("phone_model", DeviceUtils.getDeviceModel());
        params.put("os", DeviceUtils.getSystemVersion());
        params.put("version_app", AppVersion.getVersionName(context));
        // TextUtils.isEmpty is true for both null and zero length, so in those cases "routeFrom"
        // is left out rather than sent blank.
        if (!TextUtils.isEmpty(data)) {
            params.put("routeFrom", data);
        }
        Log.d("outpage->", "req success : " +  GsonProvider.toJson(params));
        AnalyticsEvents.trackEventObject("outside_request_success", params);
    }
}
