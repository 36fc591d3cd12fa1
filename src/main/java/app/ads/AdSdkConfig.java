/*
 * Static setup helpers for the ad SDKs. initSdk attaches AdSdk to the application, sets its debug
 * flag and channels, and then initializes it. updateConfig wraps a single personalised-ads value
 * in a JSON array built by getConfig and pushes it into the TTAdSdk config. setDirectDownload
 * passes its flag to TTATInitManager.
 */
package app.ads;

import android.app.Application;
import android.util.Log;

import com.anythink.network.toutiao.TTATInitManager;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import org.json.JSONArray;
import org.json.JSONObject;

import app.sdk.AdSdk;

/**
 * @description: 广告SDK
 */

public class AdSdkConfig {


    /**
     * set download type.
     *
     * @param isOpen whether direct download is enabled
     */
    public static void setDirectDownload(boolean isOpen) {
        TTATInitManager.getInstance().setIsOpenDirectDownload(isOpen);
    }

    /**
     * Builds a one-element JSON array, for example value "1" gives
     * [{"name":"personal_ads_type","value":"1"}]. If building the JSON throws, it returns an empty
     * string.
     */
    public static String getConfig(String value) {
        try {
            JSONObject config = new JSONObject();
            config.put("name", "personal_ads_type");
            config.put("value", value);
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(config);
            return jsonArray.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 先设置渠道，然后初始化广告SDK
     *
     * @param appContext
     */
    public static void initSdk(Application appContext) {

        AdSdk.setDebug(false);

        // The application is attached before channels are set and the SDK is initialized.
        AdSdk.attach(appContext);

        // 设置渠道
        AdSdk.setChannel("testChannle");

        AdSdk.setSubChannel("testSubChannle");

        // 初始化广告SDK
        AdSdk.init(appContext, "YOUR_APP_ID", "YOUR_APP_KEY");
    }


    public static void updateConfig(String value) {

        // Whatever getConfig returns, including an empty string after a failure, is sent as the
        // data.
        TTAdSdk.updateAdConfig(new TTAdConfig.Builder()
                .data(AdSdkConfig.getConfig(value))
                .build());

        Log.d("AdsSdk", "-> " + value);
    }
}
