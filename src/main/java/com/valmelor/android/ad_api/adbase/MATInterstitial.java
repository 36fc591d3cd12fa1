/*
 * Wraps one a_2 object that is built at construction with this instance passed to k(). It calls
 * l() with the activity held weakly from the latest loadInterstitial call. loadInterstitial starts
 * the lifecycle, stores the activity and the AdListener, sets a fresh label and placementId,
 * reports the request, and then calls showIfReady. showIfReady goes to l() when g() is true and
 * otherwise goes to requestAd. x() calls showIfReady again while activityRef is set.
 * adTracker.enabled is set by requestAd and cleared by x() and m(), and it gates repeat requests.
 * j() notifies closeListener and then calls requestAd(true), whose reset drops activityRef.
 */
package com.valmelor.android.ad_api.adbase;

import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.ref.WeakReference;
import java.util.UUID;

import r.c.d.c.n;
import r.c.e.b.a_2;
import r.c.e.b.c;
import app.ads.AdListener;
import app.ad.callback.AdLifecycle;
import app.ad.convert.AdInfoFactory;
import app.shared.lib.common.AppContext;
import app.sdk.report.AdEventReporter;

public class MATInterstitial extends MAdBase implements c {

    public final a_2 ad;
    public WeakReference<AppCompatActivity> activityRef;
    public AdListener closeListener;
    /**
     * Assigned from entry_code in loadInterstitial, not from the constructor argument.
     */
    public String placementId;

    public MATInterstitial(String placementId) {
        ad = new a_2(AppContext.getContext(),placementId);
        ad.k(this);
    }

    public void requestAd(boolean isFromReqNext) {
        if (ad == null) {
            return;
        }
        // Returns without calling i() again while enabled is true and ad.d().a() is true.
        if (adTracker.enabled && ad.d().a()) {
            Log.d(logTag, "mRequestAd: is loading, so return");
            return;
        }
        if (isFromReqNext) {
            // reset() runs clearAd, which nulls activityRef. After j() calls this, an x() that
            // follows only logs until loadInterstitial supplies an activity again.
            reset();
        }
        // i() is called only while g() is false. When g() is already true, nothing is requested
        // and enabled stays as it was.
        if (ad != null && !ad.g()) {
            Log.d(logTag, "mRequestAd: call splashAd load");
            adTracker.enabled = true;
            ad.i();
        }
    }

    public void removeCloseListener(AdListener callback) {
        // Compares by identity, so only the exact listener passed to loadInterstitial clears the
        // field.
        if (closeListener != null && callback != null && closeListener == callback) {
            Log.d(logTag, "removeListener: IViewOnCloseListener set null " + callback);
            closeListener = null;
        } else {
            Log.d(logTag, "removeListener: IViewOnCloseListener is not match");
        }
    }

    public void removeLoadListener(AdLifecycle callback) {
        // Identity match against the lifecycle that startAd stored.
        if (currentAd != null && callback != null && currentAd == callback) {
            currentAd = null;
            Log.d(logTag, "removeListener: MAdLoadListener set null " + currentAd);
        } else {
            Log.d(logTag, "removeListener: MAdLoadListener is not match");
        }
    }

    public void loadInterstitial(AppCompatActivity activity,
                               AdListener callback,
                               String entry_code,
                               AdLifecycle adLifecycle) {
        // Increments startCount and calls start() on the lifecycle before any other state is set.
        super.startAd(activity,adLifecycle);
        activityRef = new WeakReference<>(activity);
        closeListener = callback;
        adTracker.setLabel("" + UUID.randomUUID());
        Log.d(logTag, "adlife  request "+adTracker.getLabel());
        this.placementId = entry_code;
        AdEventReporter.reportRequest(adTracker.label, entry_code, null);
        showIfReady();
    }

    public final void showIfReady(){
        // If the ad or the activity is missing, currentAd is released and no request is made.
        if (ad == null || activityRef == null || activityRef.get() == null) {
            if (currentAd == null) {
                return;
            }
            currentAd.release();
            Log.d(logTag, "process: end ad");
            return;
        }
        // Not ready yet: this requests and returns. x() calls back into this method later, if
        // activityRef is still set then.
        if(!ad.g()){
            Log.d(logTag, "SplashAd isn't ready to show, start to request.");
            requestAd(false);
            return;
        }
        Log.d(logTag, "process: end ad");
        // The lifecycle is released before reportFull and before the call to l().
        if (currentAd != null) {
            currentAd.release();
        }
        // 直接展示
        Log.d(logTag, "show: already exist ad ，can show");
        AdEventReporter.reportFull(adTracker.label, placementId, AdInfoFactory.fromBidResult(ad));

        // reportFull has already been sent by this point, even when the activity is finishing and
        // l() is skipped.
        if(!activityRef.get().isFinishing()){
            try {
                // Exceptions from l() are printed and swallowed, so callers never see a failed
                // call.
                ad.l(activityRef.get());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }else{
            if (currentAd == null) {
                return;
            }
            currentAd.release();
            Log.d(logTag, "activity is finishing ,not show");
        }
    }

    @Override
    public void d(r.c.d.c.a_2 adInfo) {
    }

    @Override
    public void f(r.c.d.c.a_2 adInfo) {

    }

    @Override
    public void g(n adError) {

    }

    @Override
    public void j(r.c.d.c.a_2 adInfo) {
        Log.d(logTag, "adlife  close "+adTracker.getLabel());
        AdEventReporter.reportClose(adTracker.label, placementId, AdInfoFactory.fromAdData(adInfo));
        //callback
        if (closeListener != null) {
            // closeListener is notified before requestAd(true) resets activityRef.
            closeListener.onClose();
        }
        //next one
        requestAd(true);
    }

    @Override
    public void m(n adError) {
        Log.d(logTag, "adlife  fail "+adTracker.getLabel()+ " "+adError.toString());
        AdEventReporter.reportRequestFailed(adTracker.label, placementId, AdInfoFactory.fromRequest(adError));
        // Clearing enabled lets the next requestAd call pass the in-flight check.
        adTracker.enabled = false;
        if (closeListener != null) {
            closeListener.onLoadFail();
        }
        if (currentAd != null) {
            currentAd.release();
            Log.d(logTag, "process: load fail end ad");
        }
    }

    @Override
    public void n(r.c.d.c.a_2 adInfo) {
        adInfo.f();
        if (closeListener != null) {
            closeListener.onAdShow();
        }
        Log.d(logTag, "adlife  show "+adTracker.getLabel());
        AdEventReporter.reportShow(adTracker.label, placementId, AdInfoFactory.fromAdData(adInfo));
    }

    @Override
    public void x() {
        Log.d(logTag,"onInterstitialAdLoaded: "+ ad.d().b());
        // Cleared before showIfReady runs, so that its not-ready branch can issue a new request.
        adTracker.enabled = false;
        // Only a null activityRef is checked here. showIfReady also checks the referent and ad.
        if (activityRef != null) {
            Log.d(logTag, "onAdLoaded: has container,auto show");
            showIfReady();
        }else{
            Log.d(logTag, "onAdLoaded: no show content, awaiting show activity");
        }
    }

    @Override
    public void y(r.c.d.c.a_2 adInfo) {
        Log.d(logTag, "adlife  click "+adTracker.getLabel());
        AdEventReporter.reportClick(adTracker.label, placementId, AdInfoFactory.fromAdData(adInfo));
    }

    @Override
    public void clearAd() {
        // Drops only the activity. closeListener, currentAd and the label stay as they are.
        activityRef = null;
    }
}
