/*
 * Adds nothing to WebView; the constructor only passes the context through.
 */
package app.web;

import android.content.Context;
import android.webkit.WebView;

/**
 * A WebView that is never shown, created to read the default user agent.
 */
public class HiddenWebView extends WebView {

    public HiddenWebView(Context context) {
        super(context);
    }
}
