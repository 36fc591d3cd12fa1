package r.p.b.b;

import android.webkit.ConsoleMessage;
import android.webkit.JsResult;

import com.tencent.smtt.sdk.WebView;

import r.p.b.a.a.e.b;
import r.p.b.a.a.e.k_2;

/**
 * Stand-in for the X5 browser's WebChromeClient (not served): e console message, k JS alert,
 * u page title, called from the system client's.
 */
public class r_2 extends android.webkit.WebChromeClient {

    public WebView view;

    public boolean e(b consoleMessage) {
        return false;
    }

    public boolean k(WebView view, String url, String message, k_2 result) {
        return false;
    }

    public void u(WebView view, String title) {
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return e(new b(consoleMessage));
    }

    @Override
    public boolean onJsAlert(android.webkit.WebView webView, String url, String message, JsResult result) {
        return k(view, url, message, new k_2(result));
    }

    @Override
    public void onReceivedTitle(android.webkit.WebView webView, String title) {
        u(view, title);
    }
}
