package app.adsdk.reward.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.adsdk.core.api.AdError;

/**
 * Stand-in for the reward-video SDK's ad object (the SDK is not served). It answers as a network
 * with no fill: load() ends, posted to the main thread, in onAdLoadFailed; no ad is ever ready,
 * so show() has nothing to show.
 */
public class SplashAd {

    private final Status status = new Status();
    private final String adUnitId;
    private AdState listener;

    public SplashAd(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setListener(AdState listener) {
        this.listener = listener;
    }

    public Status getStatus() {
        return status;
    }

    public boolean isReady() {
        return false;
    }

    public void load() {
        status.loading = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            status.loading = false;
            if (listener != null) {
                listener.onAdLoadFailed(new AdError("no_fill", "no ad filled unit " + adUnitId));
            }
        });
    }

    public void show(Activity activity) {
    }

    public static class Status {

        private boolean loading;

        public boolean isLoading() {
            return loading;
        }
    }
}
