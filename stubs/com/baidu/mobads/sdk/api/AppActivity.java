package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

/**
 * Stand-in for the news SDK's landing page: a web view that opens the clicked item's URL.
 */
public class AppActivity extends Activity {

    public static final String EXTRA_URL = "url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        String url = getIntent().getStringExtra(EXTRA_URL);
        Log.d("AppActivity", "open " + url);
        webView.loadUrl(url);
    }
}
