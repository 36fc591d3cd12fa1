/*
 * Wraps a native a_2 object, constructed with this instance passed in. It draws the object into an
 * ATNativeAdView that it adds to a caller's container, and it reports events under a per-load
 * label. loadNative stores the activity weakly, the container and the placement, reports the
 * request, and calls showNativeAd. showNativeAd builds the view when nativeAd.a().b() is true.
 * Otherwise it calls requestAd if nothing is in flight, or it waits for k(), which clears the flag
 * and calls showNativeAd again while the activity and the container are set. Each w() requests the
 * next ad with reset, which drops the activity and releases currentAd.
 */
package com.valmelor.android.ad_api.adbase;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.anythink.nativead.api.ATNativeAdView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import r.c.d.c.n;
import r.c.f.b.a_2;
import r.c.f.b.c;
import r.c.f.b.e;
import r.c.f.b.f;
import r.c.f.b.g_2;
import shared.ads.core.api.NativeAdConfig;
import app.ad.callback.AdLifecycle;
import app.ad.convert.AdInfoFactory;
import shared.ads.core.api.util.DisplayUtil;
import app.shared.lib.common.AppContext;
import app.sdk.report.AdEventReporter;

public class MATNative extends MAdBase implements e, f {

    public a_2 nativeAd;
    public WeakReference<AppCompatActivity> activityRef;
    public ViewGroup adContainer;
    public String placementId;
    /**
     * Passed to the a_2 constructor and to fromNameAndTag. Reports otherwise use placementId.
     */
    public final String unitId;
    /**
     * Assigned only in setLoadParams. adHeight is always WRAP_CONTENT there, never a pixel count.
     */
    public int adWidth;
    public int adHeight;

    public MATNative(String unitId) {
        this.unitId = unitId;
        nativeAd = new a_2(AppContext.getContext(), unitId, this);
    }

    public void requestAd(boolean isFromReqNext) {
        if (nativeAd == null) {
            return;
        }
        // Returns without calling c() again while enabled is true and nativeAd.a().a() is true.
        if (adTracker.enabled && nativeAd.a().a()) {
            Log.d(logTag, "mRequestAd: is loading, so return");
            return;
        }
        if (isFromReqNext) {
            reset();
        }
        // setLoadParams runs just before each c() call, so the size map always reflects the
        // current screen width.
        if (nativeAd != null && !nativeAd.a().b()) {
            Log.d(logTag, "mRequestAd: call splashAd load");
            adTracker.enabled = true;
            setLoadParams(nativeAd);
            nativeAd.c();
        }
    }

    public final void setLoadParams(a_2 nativeAd) {
        // Example at 3x density: 10dp is 30px, so on a 1080px screen adWidth is 1080 - 60 = 1020.
        int padding = DisplayUtil.dp2px(AppContext.getContext(), 10f);
        int showWidth = AppContext.getContext().getResources().getDisplayMetrics().widthPixels;
        adWidth = showWidth - padding * 2;
        // 宽度为屏幕宽度减去两侧边距，高度自适应
        adHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        Map<String, Object> localParams = new HashMap<>();
        localParams.put("key_width", adWidth);
        localParams.put("key_height", adHeight);
        nativeAd.d(localParams);
    }

    public void removeAdContainer(ViewGroup container) {
        // Identity match. This detaches the container itself from its parent, not the views inside
        // it.
        if (adContainer != null && container != null && adContainer == container) {
            if (container.getParent() != null) {
                ((ViewGroup) container.getParent()).removeView(container);
            }
            adContainer = null;
            Log.d(logTag, "removeAdContainer: set null " + container);
        } else {
            Log.d(logTag, "removeAdContainer: is not match");
        }
    }

    public void loadNative(AppCompatActivity activity,
                           ViewGroup adContainer,
                           String entry_code,
                           AdLifecycle adLifecycle
                          ) {
        super.startAd(activity,adLifecycle);
        activityRef = new WeakReference<>(activity);
        this.adContainer = adContainer;
        adTracker.setLabel("" + UUID.randomUUID());
        this.placementId = entry_code;
        AdEventReporter.reportRequest(adTracker.label, entry_code, null);
        // The label is logged after showNativeAd, which may already have issued a request under
        // that label.
        showNativeAd();
        Log.d(logTag, "life: req "+adTracker.getLabel());
    }

    public final void showNativeAd() {
        if (nativeAd != null) {
            // There are three outcomes. If b() is true, the code falls through to build the view.
            // If neither enabled nor a() is true, it calls requestAd(false). Otherwise it returns
            // and leaves the build to k().
            if (nativeAd.a().b()) {
                Log.d(logTag, "show: native ad already exist,to show");
            }else {
                if (!adTracker.enabled && !nativeAd.a().a()) {
                    Log.d(logTag, "show: native ad is null,to req new ad");
                    requestAd(false);
                    return;
                }else{
                    Log.d(logTag, "show: native ad is loading,wating load finish");
                    return;
                }
            }
        }
        try {
            // This sits inside the outer try, so any exception while the view is being built and
            // added is printed and swallowed.
            if(activityRef == null || activityRef.get() == null || activityRef.get().isFinishing()) {
                Log.d(logTag, "showNativeView: current activity is finishing");
                return;
            }
            // A new view is added on every build, so repeated shows stack views in adContainer
            // unless the close handler below removes them.
            final ATNativeAdView anyThinkNativeAdView = new ATNativeAdView(activityRef.get());

            int width = (activityRef.get().getResources().getDisplayMetrics().widthPixels - (DisplayUtil.dp2px(activityRef.get(), 12f) * 2));
            // 16:9 from the width, with the integer division done first. Example at 3x density on
            // a 1080px screen: 12dp is 36px, so width = 1080 - 72 = 1008, then 1008 / 16 = 63, and
            // height = 63 * 9 = 567.
            final int height = width / 16 * 9;

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            adContainer.addView(anyThinkNativeAdView, layoutParams);

            // If b() returns null, the empty view stays in the container and nothing is reported.
            final g_2 nativeAdDisplay = nativeAd.b();
            if (nativeAdDisplay != null) {
                AdEventReporter.reportFull(adTracker.label, placementId,   AdInfoFactory.fromNameAndTag(nativeAdDisplay, unitId));
                nativeAdDisplay.u(this);
                final NativeAdConfig nativeAdConfig = new NativeAdConfig(activityRef.get());
                try {
                    // 点击关闭按钮时移除广告视图
                    nativeAdDisplay.t(new c() {
                        @Override
                        public void a(ATNativeAdView view, r.c.d.c.a_2 entity) {
                            Log.d("dislike", "onAdCloseButtonClick");
                            if (view.getParent() != null) {
                                ((ViewGroup) view.getParent()).removeView(view);
                            }
                        }
                    });
                    // r() then p() receive the same view and config. If either throws, the
                    // exception is printed and the container keeps its previous visibility.
                    nativeAdDisplay.r(anyThinkNativeAdView, nativeAdConfig);
                    nativeAdDisplay.p(anyThinkNativeAdView, nativeAdConfig.getContentView(), null);
                    adContainer.setVisibility(View.VISIBLE);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void c(ATNativeAdView atNativeAdView, int size) {
    }

    @Override
    public void i(ATNativeAdView view) {
    }

    @Override
    public void k() {
        adTracker.enabled = false;
        // Needs both activityRef and adContainer, whereas MATInterstitial checks only activityRef.
        if (activityRef != null && adContainer != null) {
            Log.d(logTag, "onNativeAdLoaded: has view group,to show");
            showNativeAd();
        } else {
            Log.d(logTag, "onNativeAdLoaded: havnt parent group,");
        }
    }

    @Override
    public void o(n adError) {
        Log.d(logTag, "onNativeAdLoadFail: "+adError.toString());
        AdEventReporter.reportRequestFailed(adTracker.label, placementId, AdInfoFactory.fromRequest(adError));
        // A failure changes no view or listener. Clearing enabled unblocks the next request, and
        // currentAd is released to end its cycle.
        adTracker.enabled = false;
        if (currentAd != null) {
            currentAd.release();
            currentAd = null;
        }
        Log.d(logTag, "life: fail "+adTracker.getLabel());
    }

    @Override
    public void t(ATNativeAdView view, r.c.d.c.a_2 entity) {
        Log.d(logTag, "life: click "+adTracker.getLabel());
        AdEventReporter.reportClick(adTracker.label, placementId, AdInfoFactory.fromAdData(entity));
    }

    @Override
    public void u(ATNativeAdView atNativeAdView) {
    }

    @Override
    public void w(ATNativeAdView view, r.c.d.c.a_2 entity) {
        Log.d(logTag, "life: show "+adTracker.getLabel());
        AdEventReporter.reportShow(adTracker.label, placementId, AdInfoFactory.fromAdData(entity));
        // requestAd(true) runs clearAd, which nulls activityRef. The k() for that next load then
        // only logs, until loadNative supplies an activity again.
        requestAd(true);
    }


    @Override
    public void clearAd() {
        Log.d(logTag, "destoryContext: ");
        // adContainer is kept, so removeAdContainer still matches the same container after this.
        activityRef = null;
        if (currentAd != null) {
            // Nulled after release, unlike MATInterstitial, which keeps currentAd set.
            currentAd.release();
            currentAd = null;
        }
    }
}
