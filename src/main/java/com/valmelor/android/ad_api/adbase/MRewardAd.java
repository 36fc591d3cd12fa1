/*
 * Wraps a SplashAd and registers itself as its state listener, so the SDK's callbacks drive
 * loading, auto-showing, event reporting and preloading. requestAd starts a load unless one is
 * already in flight, which it tracks with adTracker.enabled: the flag is set just before load()
 * and cleared in onAdLoaded or onAdLoadFailed. showAd shows a ready ad on a live activity, or
 * starts a request when nothing is ready. A finished load shows at once into activityRef when that
 * is set. Closing an ad forces a new request.
 */
package com.valmelor.android.ad_api.adbase;

import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.ref.WeakReference;

import app.adsdk.core.api.AdData;
import app.adsdk.core.api.AdError;
import app.adsdk.reward.api.AdState;
import app.adsdk.reward.api.SplashAd;
import app.ads.ReadyAdListener;
import app.ad.convert.AdInfoFactory;
import app.shared.lib.common.AppContext;
import app.sdk.report.AdEventReporter;

public class MRewardAd extends MAdBase implements AdState {
    public final SplashAd splashAd;

    public ReadyAdListener mLoadAdListener;
    public final String adUnitId;

    /**
     * Weak so this wrapper never keeps the activity alive; when it is set, onAdLoaded shows the ad
     * into it without another showAd call.
     */
    public WeakReference<AppCompatActivity> activityRef;

    public String placementId;

    public MRewardAd(String adUnitId) {
        this.adUnitId = adUnitId;
        // Built with the shared application context, and the listener is set here so every load
        // and show callback lands in this object.
        splashAd = new SplashAd(AppContext.getContext(), adUnitId);
        splashAd.setListener(this);
    }

    public void requestAd(boolean force) {
        if (splashAd == null) {
            return;
        }
        // Both conditions must hold: the in-progress flag set by an earlier call and the SDK's own
        // loading status, so a stale flag alone does not block a new load.
        if (adTracker.enabled && splashAd.getStatus().isLoading()) {
            Log.d(logTag,"mRequestAd: is loading, so return");
            return;
        }
        // A forced request calls reset() before the readiness check below.
        if(force){
            reset();
        }
        // An ad that is already ready is kept rather than reloaded; the flag is raised before
        // load() so a second call during the load returns early.
        if (splashAd != null && !splashAd.isReady()) {
            Log.d(logTag,"mRequestAd: call splashAd load");
            adTracker.enabled = true;
            splashAd.load();
        }
    }
    public final void showAd(AppCompatActivity activity) {
        // With no activity there is nothing to show on, so only currentAd is released and no
        // request is made.
        if (activity == null) {
            Log.d(logTag, "showAd: activity is null");
            if (currentAd != null) {
                currentAd.release();
                Log.d(logTag,"process: end ad");
            }
            return;
        }

        if ((splashAd != null) && (activity != null)) {
            // Ready path: release currentAd, report the full event, then show only if the activity
            // is not finishing; exceptions from show() are caught and printed so they do not reach
            // the caller.
            if (splashAd.isReady()) {
                Log.d(logTag,"process: end ad");
                if (currentAd != null) {
                    currentAd.release();
                }
                Log.d(logTag, "show: already exist ad ，can show");
                AdEventReporter.reportFull(adTracker.label, placementId, AdInfoFactory.fromString(adUnitId));
                if (!activity.isFinishing()) {
                    try {
                        splashAd.show(activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else{
                    Log.d(logTag, "showAd: activity is finisnig,not show");
                }
            } else {
                Log.d(logTag, "SplashAd isn't ready to show, start to request.");
                // Not forced, so an ad that becomes ready in the meantime is kept; if activityRef
                // is set, onAdLoaded shows the result.
                requestAd(false);
            }
        }else{
            if (currentAd == null) {
                return;
            }
            currentAd.release();
            Log.d(logTag, "process: end ad");
        }
    }

    @Override
    public void onAdReceived(AdData adBean) {

    }

    @Override
    public void onAdLoaded() {
        // Clearing the flag lets the next requestAd load again.
        adTracker.enabled = false;
        // The reference can be set yet already cleared by the collector; showAd then gets null and
        // only releases currentAd.
        if (activityRef != null) {
            Log.d(logTag,"onAdLoaded: has container,auto show");
            showAd(activityRef.get());
        } else {
            Log.d(logTag,"onAdLoaded: no show content, awaiting show activity");
        }
    }

    @Override
    public void onAdLoadFailed(AdError errCode) {
        Log.d(logTag,"adlife  fail " +  adTracker.getLabel() + " " + errCode.toString());
        // On failure: report it, clear the in-progress flag, tell the listener, then release
        // currentAd.
        AdEventReporter.reportRequestFailed(adTracker.label, placementId, AdInfoFactory.fromRequest(errCode));
        adTracker.enabled = false;

        if (mLoadAdListener != null) {
            mLoadAdListener.onLoadFail();
        }
        if (currentAd != null) {
            currentAd.release();
            Log.d(logTag,"process: load fail end ad");
        }
    }

    @Override
    public void onAdImpressed(AdData adBean) {
        // The show is reported from onAdShown.
    }

    @Override
    public void onAdShown(AdData adBean) {
        AdEventReporter.reportShow(adTracker.label, placementId, AdInfoFactory.fromAdData(adBean));
        // The listener hears onReady when the ad is shown, not when it finishes loading.
        if (mLoadAdListener != null) {
            mLoadAdListener.onReady();
        }
    }

    @Override
    public void onAdClicked(AdData adBean) {
        AdEventReporter.reportClick(adTracker.label, placementId, AdInfoFactory.fromAdData(adBean));
    }

    @Override
    public void onAdClosed(AdData adBean) {
        // Preload the next ad once the current one is closed.
        requestAd(true);
        // The forced preload starts before the listener's onClose runs.
        if (mLoadAdListener != null) {
            mLoadAdListener.onClose();
        }
    }

    @Override
    public void onAdShowFailed(AdError errCode, AdData adBean) {
        // Ignored.
    }

    @Override
    public void clearAd() {
        // Dropping the reference stops a later onAdLoaded from auto-showing.
        if (activityRef != null) {
            activityRef = null;
        }
    }
}
