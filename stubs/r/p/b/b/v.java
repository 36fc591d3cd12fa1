package r.p.b.b;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.tencent.smtt.sdk.WebView;

import r.p.b.a.a.e.o;
import r.p.b.a.a.e.p;
import r.p.b.a.a.e.q_2;

/**
 * Stand-in for the X5 browser's WebViewClient (not served): the system client's calls go to the
 * one-letter methods, with the X5 view. v should-override-url, e page finished, f page started,
 * h error, i HTTP error, r/s intercept a request.
 */
public class v extends android.webkit.WebViewClient {

    public WebView view;

    public boolean v(WebView view, String url) {
        return false;
    }

    public void e(WebView view, String url) {
    }

    public void f(WebView view, String url, Bitmap favicon) {
    }

    public void h(WebView view, int errorCode, String description, String failingUrl) {
    }

    public void i(WebView view, p request, o errorResponse) {
    }

    public q_2 r(WebView view, p request) {
        return s(view, request.getUrl().toString());
    }

    public q_2 s(WebView view, String url) {
        return null;
    }

    @Override
    public boolean shouldOverrideUrlLoading(android.webkit.WebView webView, String url) {
        return v(view, url);
    }

    @Override
    public void onPageStarted(android.webkit.WebView webView, String url, Bitmap favicon) {
        f(view, url, favicon);
    }

    @Override
    public void onPageFinished(android.webkit.WebView webView, String url) {
        e(view, url);
    }

    @Override
    public void onReceivedError(android.webkit.WebView webView, int errorCode, String description, String failingUrl) {
        h(view, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedHttpError(android.webkit.WebView webView, WebResourceRequest request, WebResourceResponse response) {
        i(view, new p(request.getUrl()), new o(response.getStatusCode()));
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(android.webkit.WebView webView, WebResourceRequest request) {
        return r(view, new p(request.getUrl()));
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(android.webkit.WebView webView, String url) {
        return s(view, url);
    }
}
