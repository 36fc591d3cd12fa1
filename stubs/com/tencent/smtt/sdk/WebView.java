package com.tencent.smtt.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the X5 (TBS) browser's WebView (not served): a frame around the system WebView,
 * with the one-letter members the game page calls (H load, I reload, L stop, w destroy,
 * j add a JavaScript interface). Its clients and settings are the r.p.b.* stand-ins.
 */
public class WebView extends FrameLayout {

    private final android.webkit.WebView webView;

    public WebView(Context context) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new android.webkit.WebView(context);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public static void setWebContentsDebuggingEnabled(boolean enabled) {
        android.webkit.WebView.setWebContentsDebuggingEnabled(enabled);
    }

    public r.p.b.b.s getSettings() {
        return new r.p.b.b.s(webView.getSettings());
    }

    public void H(String url) {
        webView.loadUrl(url);
    }

    public void I() {
        webView.reload();
    }

    public void L() {
        webView.stopLoading();
    }

    public void w() {
        webView.destroy();
    }

    public void j(Object object, String name) {
        webView.addJavascriptInterface(object, name);
    }

    public void setWebViewClient(r.p.b.b.v client) {
        if (client != null) client.view = this;
        webView.setWebViewClient(client == null ? new android.webkit.WebViewClient() : client);
    }

    public void setWebChromeClient(r.p.b.b.r_2 client) {
        if (client != null) client.view = this;
        webView.setWebChromeClient(client);
    }
}
