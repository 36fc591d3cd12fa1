package h5.game.service;

import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;

import com.tencent.smtt.sdk.WebView;

import java.io.ByteArrayInputStream;
import java.io.SequenceInputStream;
import java.net.URL;

public class H5WebViewClient extends r.p.b.b.v {

    public final H5GameService.UserInfo userInfo;
    public final H5GameService service;
    public boolean pageError = false;

    public H5WebViewClient(H5GameService service, H5GameService.UserInfo userInfo) {
        this.service = service;
        this.userInfo = userInfo;
    }

    @Override
    public boolean v(WebView view, String url) {
        return false;
    }

    @Override
    public void e(WebView webView, String url) {
        super.e(webView, url);
        LogUtil.info("cyvaZaService", "游戏，onPageFinished" + url);
        if (this.pageError) {
            webView.setVisibility(View.GONE);
        } else {
            webView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void f(WebView webView, String url, Bitmap favicon) {
        super.f(webView, url, favicon);
    }

    @Override
    public void h(WebView view, int errorCode, String description, String failingUrl) {
        if (!H5GameService.isGamePausedOf(this.service) && (errorCode == -2 || errorCode == -6
                || errorCode == -8)) {
            showLoadError(view);
        } else {
            super.h(view, errorCode, description, failingUrl);
        }
    }


    @Override
    @RequiresApi(Build.VERSION_CODES.M)
    public void i(WebView view, r.p.b.a.a.e.p request, r.p.b.a.a.e.o errorResponse) {
        int statusCode = errorResponse.b();
        if (!H5GameService.isGamePausedOf(this.service) && (statusCode == 404 || statusCode == 500
                || statusCode == -2 || statusCode == -6
                || statusCode == -8)) {
            showLoadError(view);
        } else {
            super.i(view, request, errorResponse);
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
    public r.p.b.a.a.e.q_2 r(WebView view, r.p.b.a.a.e.p request) {
        return s(view, request.getUrl().toString());
    }

    @Override
    @Nullable
    public r.p.b.a.a.e.q_2 s(WebView view, String url) {
        if (H5GameService.isGamePausedOf(this.service) || AppUtil.isFinishing(H5GameService.getActivity(this.service)) || H5GameService.isDestroyedOf(this.service)) {
            if (H5GameService.isDestroyedOf(this.service)) {
                Log.i("cyvaZaService", "isDestroyed no inject");
            }
            return super.s(view, url);
        }
        synchronized (H5WebViewClient.this) {
            if (H5GameService.isGamePausedOf(this.service)) {
                return super.s(view, url);
            }
            r.p.b.a.a.e.q_2 response = this.buildInjectedResponse(url);
            if (response != null) {
                return response;
            }
        }
        return super.s(view, url);
    }

    public final r.p.b.a.a.e.q_2 buildInjectedResponse(String url) {
        if (H5GameService.isGamePausedOf(this.service)) {
            return null;
        }
        try {
            URL myURL = new URL(url);
            String path = myURL.getPath();
            if (path != null && path.trim().toLowerCase().endsWith(".js")) {
                String initScript = H5GameService.getInjectScript(this.service, userInfo.getUserId());
                SequenceInputStream in = new SequenceInputStream(new ByteArrayInputStream(initScript.getBytes("UTF-8")), myURL.openStream());
                this.service.setPaused(true);
                return new r.p.b.a.a.e.q_2("text/javascript", "UTF-8", in);
            }
        } catch (Exception e) {
            // ignore;
        }
        return null;
    }
}
