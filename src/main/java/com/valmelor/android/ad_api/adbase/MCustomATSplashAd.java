/*
 * Drives one splash r.c.i.b.a_2 object, built at construction from a TTATRequestInfo and this
 * instance. It passes that object to d() together with a caller's activity and container.
 * showSplashAd counts the call, stores the callback, activity and container, observes the activity
 * lifecycle, starts the first AdLifecycle if one is given, sets a fresh label, and then calls
 * showAdIfReady. showAdIfReady calls d() when b() is true and otherwise calls requestAd.
 * onAdLoaded calls back into showAdIfReady while the activity and the container are still set. f()
 * calls requestAd(true), whose reset clears the callback, activity, container and adTracker.
 * onDestory pairs destroy events with shows by using showCount and destroyCount.
 */
package com.valmelor.android.ad_api.adbase;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.anythink.network.toutiao.TTATRequestInfo;

import java.util.UUID;

import r.c.d.c.a_2;
import r.c.d.c.i;
import r.c.d.c.n;
import r.c.i.b.b;
import app.ad.callback.AdLifecycle;
import app.ad.callback.AdStatus;
import shared.ads.core.api.callback.SplashCallback;
import app.ad.convert.AdInfoFactory;
import app.shared.lib.common.AppContext;
import app.sdk.report.AdEventReporter;

public class MCustomATSplashAd implements b, LifecycleObserver {
    public final r.c.i.b.a_2 splashAd;
    /**
     * This class keeps its own AdStatus and does not extend MAdBase, so its reset is its own and
     * it has no clearAd.
     */
    public AdStatus adTracker;

    public SplashCallback splashCallback;

    public AppCompatActivity activity;
    public ViewGroup container;

    public AdLifecycle currentAd;


    /**
     * showCount grows by one for each showSplashAd call. destroyCount is moved only in onDestory,
     * to follow showCount.
     */
    public int showCount = 0;
    public int destroyCount = 0;
    /**
     * Used to build splashAd and as the tag in fromSourceAndTag. Every report passes "ad_splash"
     * as its placement.
     */
    public final String unitId;

    public MCustomATSplashAd(String unitId) {
        Log.d("MCustomATSplashAd", "MCustomATSplashAd: init ");
        adTracker = new AdStatus();
        this.unitId = unitId;
        i request = new TTATRequestInfo("YOUR_APP_ID","YOUR_SLOT_ID",false);
        request.setAdSourceId("YOUR_AD_SOURCE_ID");
        // splashAd is final and created only here, so one instance serves every showSplashAd call.
        splashAd = new r.c.i.b.a_2(AppContext.getContext(),unitId, request, this);
    }

    @Override
    public void c(a_2 splashAd) {
        Log.d("MCustomATSplashAd", "adlife  click "+adTracker.getLabel());
        AdEventReporter.reportClick(adTracker.label, "ad_splash", AdInfoFactory.fromAdData(splashAd));
    }

    @Override
    public void d(n adError) {
        Log.d("MCustomATSplashAd", "adlife onNoAdError: "+adError.toString()+ " : "+adTracker.getLabel());
        AdEventReporter.reportRequestFailed(adTracker.label, "ad_splash", AdInfoFactory.fromRequest(adError));
        // Clearing enabled lets the next requestAd call pass the in-flight check.
        adTracker.enabled = false;
        if (splashCallback != null) {
            splashCallback.onAdClick();
        }
    }

    @Override
    public void e(a_2 splashAd) {
        Log.d("MCustomATSplashAd", "adlife  show "+adTracker.getLabel());
        AdEventReporter.reportShow(adTracker.label, "ad_splash", AdInfoFactory.fromAdData(splashAd));
        if (splashCallback != null) {
            splashCallback.onAdShow();
        }
    }

    @Override
    public void f(a_2 splashAd) {
        Log.d("MCustomATSplashAd", "adlife  close "+adTracker.getLabel());
        AdEventReporter.reportClose(adTracker.label, "ad_splash", AdInfoFactory.fromAdData(splashAd));
        if (splashCallback != null) {
            splashCallback.onAdClick();
        }
        // Runs after the callback has been notified. reset then clears the stored callback,
        // activity and container, so the next onAdLoaded only logs until showSplashAd supplies
        // them again.
        requestAd(true);
    }

    public void requestAd(boolean isFromReqNext) {
        Log.d("MCustomATSplashAd", "mRequestAd: isFromReqNext = "+isFromReqNext);
        if (splashAd == null) {
            return;
        }
        // Returns while enabled is true and splashAd.a().a() is true.
        if (adTracker.enabled && splashAd.a().a()) {
            Log.d("MCustomATSplashAd", "mRequestAd: is loading, so return");
            return;
        }
        if (isFromReqNext) {
            reset();
        }
        // Set before the b() check, so every call that gets past the in-flight check leaves
        // enabled true, including a call where c() is skipped.
        adTracker.enabled = true;
        if (splashAd != null && !splashAd.b()) {
            Log.d("MCustomATSplashAd", "mRequestAd: call splashAd load");
            splashAd.c();
        }
    }

    public void reset() {
        // currentAd, showCount and destroyCount are not touched by reset.
        splashCallback = null;
        activity = null;
        container = null;
        adTracker.reset();
    }


    public void showSplashAd(AppCompatActivity activity,
                             ViewGroup container,
                             SplashCallback splashCallback,
                             AdLifecycle... adLifecycle) {
        showCount++;
        this.splashCallback = splashCallback;
        this.activity = activity;
        this.container = container;
        // 监听生命周期
        activity.getLifecycle().addObserver(this);

        // Only the first varargs element is used. When none is given, currentAd keeps the
        // lifecycle from the previous call.
        if (adLifecycle != null && adLifecycle.length > 0) {
            this.currentAd = adLifecycle[0];
            this.currentAd.start();
        }

        adTracker.setLabel("" + UUID.randomUUID());
        Log.d("MCustomATSplashAd", "adlife  request "+adTracker.getLabel());
        AdEventReporter.reportRequest(adTracker.label, "ad_splash", null);
        showAdIfReady(activity, container);
    }

    /**
     * 开屏广告已就绪则展示，否则请求广告
     */
    public final void showAdIfReady(final AppCompatActivity activity, final ViewGroup container) {
        // If the ad, activity or container is missing, currentAd is released and nothing is
        // requested.
        if (splashAd == null || activity == null || container == null) {
            if (currentAd != null) {
                currentAd.release();
            }
            return;
        }
        if (splashAd.b()) {
            if(currentAd!=null){
                currentAd.release();
            }
            // 直接展示
            Log.d("MCustomATSplashAd", "show: ");
            // reportFull is sent before the finishing check, so it goes out even when d() is then
            // skipped.
            AdEventReporter.reportFull(adTracker.label, "ad_splash", AdInfoFactory.fromSourceAndTag(splashAd, unitId));

            if (activity.isFinishing()) {
                if (currentAd != null) {
                    currentAd.release();
                }
                Log.d("MCustomATSplashAd", "showAd: activity is finishing ,not show");
                return;
            }
            try {
                // The container is made visible only if d() returns without throwing.
                splashAd.d(activity,container);
                container.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.d("MCustomATSplashAd", "SplashAd isn't ready to show, start to request.");
            requestAd(false);
        }
    }

    @Override
    public void onAdLoaded() {
        // Cleared before showAdIfReady runs, so that its not-ready branch can request again.
        adTracker.enabled = false;
        // These are the fields from the last showSplashAd call. reset after f(), or onDestory, can
        // have cleared them.
        if (activity != null && container != null) {
            Log.d("MCustomATSplashAd", "onAdLoaded: has container,auto show");
            showAdIfReady(activity, container);
        }else{
            Log.d("MCustomATSplashAd", "onAdLoaded: no show content, awaiting show activity");
        }
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestory() {
        // When destroys trail shows by one, this destroy matches the latest show: activity is
        // dropped and destroyCount catches up. Otherwise destroyCount is resynced to showCount
        // - 1 and activity is kept. Example: 3 shows and 0 destroys sets destroyCount to 2.
        if ((destroyCount + 1) == showCount) {
            Log.d("MCustomATSplashAd", "onDestory: " + (activity != null ? activity.getClass().getSimpleName() : null));
            // Only activity is cleared. container and splashCallback stay set, so onAdLoaded now
            // takes its logging branch.
            activity = null;
            destroyCount++;
        } else {
            this.destroyCount = this.showCount - 1;
            Log.d("MCustomATSplashAd", "onDestory: index is error,fix: destoryIndex = " + destroyCount + " showIndex = " + showCount);
        }
    }

}
