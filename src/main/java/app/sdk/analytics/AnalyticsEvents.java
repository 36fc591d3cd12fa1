/*
 * Sends analytics events through MobclickAgent using the context stored by AnalyticsInit.init, so
 * init must run first. The ad helpers wrap a page name as "page_name".
 */
package app.sdk.analytics;

import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsEvents {




    public static void trackEvent(String id) {
        // A null or empty id is dropped. trackEventObject has no such check.
        if (TextUtils.isEmpty(id)) return;
        MobclickAgent.onEvent(AnalyticsInit.appContext, id);
    }

    public static void trackEventObject(String eventId, Map<String, Object> params) {
        MobclickAgent.onEventObject(AnalyticsInit.appContext, eventId, params);
    }

    /**
     * For example, reportAdRequest("home") sends event "ad_request" with {page_name=home}.
     */
    public static void reportAdRequest(String pageName) {
        Map<String, Object> params = new HashMap();
        params.put("page_name",pageName);
        trackEventObject("ad_request", params);
    }
    public static void reportAdShow(String pageName) {
        Map<String, Object> params = new HashMap();
        params.put("page_name",pageName);
        trackEventObject("ad_show", params);
    }

}
