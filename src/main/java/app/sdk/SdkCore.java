/*
 * Lazily created singleton whose construction builds an HTTP client.
 */
package app.sdk;

import http.HttpClient;

public class SdkCore {


    /**
     * The nested holder is loaded on the first getInstance() call, so the instance is created
     * then.
     */
    public static class Holder {
        public static SdkCore instance = new SdkCore();
    }

    public static SdkCore getInstance() {
        return SdkCore.Holder.instance;
    }

    public SdkCore() {
        // 初始化网络请求 Client
        HttpClient.Builder helpBuilder = new HttpClient.Builder();
        // The built client is not kept.
        helpBuilder.build();
    }
}
