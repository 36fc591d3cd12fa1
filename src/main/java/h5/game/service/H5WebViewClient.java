/*
 * WebViewClient for the game page. It injects the service's script in front of the first
 * JavaScript file each load requests, and shows a retry-or-exit dialog for the listed load errors.
 * The service's gamePaused flag links the two: injecting sets it, which stops later injection and
 * error dialogs, and reloadGame clears it. pageError keeps the WebView hidden after a failed load
 * until RetryClickListener resets it.
 */
package h5.game.service;

import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;

import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.ByteArrayInputStream;
import java.io.SequenceInputStream;
import java.net.URL;

public class H5WebViewClient extends WebViewClient {

    public final H5GameService.UserInfo userInfo;
    public final H5GameService service;
    /**
     * Set when the error dialog is shown; onPageFinished then keeps the WebView hidden so a
     * half-loaded page is not displayed.
     */
    public boolean pageError = false;

    public H5WebViewClient(H5GameService service, H5GameService.UserInfo userInfo) {
        this.service = service;
        this.userInfo = userInfo;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Every navigation stays inside this WebView.
        return false;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        LogUtil.info("cyvaZaService", "游戏，onPageFinished" + url);
        if (this.pageError) {
            webView.setVisibility(View.GONE);
        } else {
            webView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // The dialog appears only for the listed codes and only before the first script of the
        // load has been injected; all other errors go to the default handling.
        if (!H5GameService.isGamePausedOf(this.service) && (errorCode == -2 || errorCode == -6
                || errorCode == -8)) {
            showLoadError(view);
        } else {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }


    @Override
    @RequiresApi(Build.VERSION_CODES.M)
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        int statusCode = errorResponse.getStatusCode();
        // Same rule as onReceivedError, applied to HTTP status codes, with 404 and 500 added.
        if (!H5GameService.isGamePausedOf(this.service) && (statusCode == 404 || statusCode == 500
                || statusCode == -2 || statusCode == -6
                || statusCode == -8)) {
            showLoadError(view);
        } else {
            super.onReceivedHttpError(view, request, errorResponse);
        }
    }

    public static boolean setPageError(H5WebViewClient client, boolean pageError) {
        client.pageError = pageError;
        return pageError;
    }

    public final void showLoadError(WebView view) {
        if (AppUtil.isFinishing(H5GameService.getActivity(this.service))) {
            return;
        }
        // The flag is raised before hiding the view, so onPageFinished keeps it hidden too. The
        // dialog cannot be cancelled, so the user must retry or exit.
        this.pageError = true;
        view.setVisibility(View.GONE);
        new AlertDialog.Builder(H5GameService.getActivity(this.service))
                .setTitle("加载失败")
                .setMessage("加载失败，是否重试？")
                .setPositiveButton("重试", new RetryClickListener(this))
                .setNegativeButton("取消", new ExitClickListener(this)).setCancelable(false).show();
    }

    @Nullable
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return shouldInterceptRequest(view, request.getUrl().toString());
    }

    @Override
    @Nullable
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // Quick exit without locking once injection has happened or the screen is going away;
        // destruction is also logged.
        if (H5GameService.isGamePausedOf(this.service) || AppUtil.isFinishing(H5GameService.getActivity(this.service)) || H5GameService.isDestroyedOf(this.service)) {
            if (H5GameService.isDestroyedOf(this.service)) {
                Log.i("cyvaZaService", "isDestroyed no inject");
            }
            return super.shouldInterceptRequest(view, url);
        }
        // Several requests can pass the unlocked check at once, so the flag is checked again under
        // the lock; this way only one .js response per load carries the prefix.
        synchronized (H5WebViewClient.this) {
            if (H5GameService.isGamePausedOf(this.service)) {
                return super.shouldInterceptRequest(view, url);
            }
            WebResourceResponse response = this.buildInjectedResponse(url);
            if (response != null) {
                return response;
            }
        }
        return super.shouldInterceptRequest(view, url);
    }

    public final WebResourceResponse buildInjectedResponse(String url) {
        if (H5GameService.isGamePausedOf(this.service)) {
            return null;
        }
        try {
            URL myURL = new URL(url);
            String path = myURL.getPath();
            // Only paths ending in .js, ignoring case and surrounding spaces, get the prefix; any
            // other request falls through and leaves the next script eligible.
            if (path != null && path.trim().toLowerCase().endsWith(".js")) {
                String initScript = H5GameService.getInjectScript(this.service, userInfo.getUserId());
                // The injected script is streamed first, followed by the script fetched from its
                // own URL, so the page runs the bridge setup before its own code.
                SequenceInputStream in = new SequenceInputStream(new ByteArrayInputStream(initScript.getBytes("UTF-8")), myURL.openStream());
                // Marks injection as done for this load; reloadGame clears it.
                this.service.setPaused(true);
                return new WebResourceResponse("text/javascript", "UTF-8", in);
            }
        } catch (Exception e) {
            // ignore;
        }
        // null, including after any exception such as a bad URL or a failed fetch, lets the
        // WebView load the request normally.
        return null;
    }
}
