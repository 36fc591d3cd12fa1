/*
 * Builds a parameter map for each ad event and logs it under the tag "ADTJ". Only the request and
 * show events are also forwarded to AnalyticsEvents. Each report method puts "event", "page" and
 * "uuid", adds "info" only when an AdInfo is given, and then logs the map.
 */
package app.sdk.report;

import android.text.TextUtils;
import android.util.Log;

import app.sdk.SdkCore;
import app.sdk.analytics.AnalyticsEvents;

import java.util.HashMap;
import java.util.Map;

// 1，跟踪广告事件请求
public class AdEventReporter {

    static {
        // Loading this class creates the SdkCore singleton, and with it the HTTP client, before
        // any report runs.
        SdkCore.getInstance();
    }

    /**
     * 页面请求
     */
    public static void logRequest(String page, Map<String, Object> params) {
        // The page argument is not used. Only the map is printed.
        Log.d("ADTJ", "doReq: " + params.toString());
    }


    public static void reportRequest(String uuid, String adName, AdInfo adInfo) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("event", "ad_request");
        paramMap.put("page", adName);
        paramMap.put("uuid", uuid);
        if (adInfo != null) {
            paramMap.put("info", adInfo);
        }
        logRequest(adName, paramMap);
        // The event is forwarded only for a non-empty name. For example, reportRequest("u1",
        // "splash", null) logs {event=ad_request, page=splash, uuid=u1} and then sends
        // "ad_request" with page_name=splash.
        if (!TextUtils.isEmpty(adName)) {

            // Any exception from the analytics call is printed, not thrown, so a reporting failure
            // never reaches the caller.
            try {
                AnalyticsEvents.reportAdRequest(adName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Works like reportRequest but uses event "ad_show" and AnalyticsEvents.reportAdShow.
     */
    public static void reportShow(String uuid, String adName, AdInfo adInfo) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("event", "ad_show");
        paramMap.put("page", adName);
        paramMap.put("uuid", uuid);
        if (adInfo != null) {
            paramMap.put("info", adInfo);
        }

        logRequest(adName, paramMap);
        if (!TextUtils.isEmpty(adName)) {

            try {
                AnalyticsEvents.reportAdShow(adName);
            }catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
    /**
     * This method and the three after it only log. They never call the analytics SDK.
     */
    public static void reportFull(String uuid, String adName, AdInfo adInfo) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("event", "ad_full");
        paramMap.put("page", adName);
        paramMap.put("uuid", uuid);
        if (adInfo != null) {
            paramMap.put("info", adInfo);
        }
        logRequest(adName, paramMap);
    }

    public static void reportRequestFailed(String uuid, String adName, AdInfo adInfo) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("event", "ad_request_failed");
        paramMap.put("page", adName);
        paramMap.put("uuid", uuid);
        if (adInfo != null) {
            paramMap.put("info", adInfo);
        }
        logRequest(adName, paramMap);
    }

    public static void reportClose(String uuid, String adName, AdInfo adInfo) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("event", "ad_close");
        paramMap.put("page", adName);
        paramMap.put("uuid", uuid);
        if (adInfo != null) {
            paramMap.put("info", adInfo);
        }
        logRequest(adName, paramMap);
    }

    public static void reportClick(String uuid, String adName, AdInfo adInfo) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("event", "ad_click");
        paramMap.put("page", adName);
        paramMap.put("uuid", uuid);
        if (adInfo != null) {
            paramMap.put("info", adInfo);
        }
        logRequest(adName, paramMap);
    }

}
