/*
 * Shared base for the banner, interstitial and native wrappers. It holds an AdStatus created for
 * each instance, the current AdLifecycle, and a log tag taken from the runtime subclass name.
 * startAd counts starts, replaces currentAd and calls start() on it when it is not null. reset
 * does nothing but delegate to the subclass's clearAd.
 */
package com.valmelor.android.ad_api.adbase;

import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleObserver;

import app.ad.callback.AdLifecycle;
import app.ad.callback.AdStatus;

public abstract class MAdBase implements LifecycleObserver {
    public AdStatus adTracker;
    public AdLifecycle currentAd;
    public final String logTag = getClass().getSimpleName();
    public int startCount = 0;

    public abstract void clearAd();

    public MAdBase() {
        adTracker = new AdStatus();
    }

    public void reset() {
        clearAd();
    }

    public void startAd(AppCompatActivity activity, AdLifecycle adLifecycle) {
        startCount++;
        Log.d(logTag, "process: start ad");
        currentAd = adLifecycle;
        if (adLifecycle != null) {
            adLifecycle.start();
        }
    }


}
