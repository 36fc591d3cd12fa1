/*
 * Places a banner view, sized from the screen width, into a caller's container and passes each of
 * its listener events to AdEventReporter under a fresh per-load label. loadBanner first runs
 * MAdBase.startAd and sets the label. It then reports the request, builds the view, adds it to the
 * container, registers the listener, calls n() on the view and makes the container visible. The
 * failure handler c() hides the container, and g() detaches the view. clearAd and setAutoRefresh
 * have empty bodies.
 */
package com.valmelor.android.ad_api.adbase;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.util.UUID;

import r.c.a.b.b;
import r.c.a.b.c;
import r.c.d.c.a_2;
import r.c.d.c.n;
import app.ad.callback.AdLifecycle;
import app.ad.convert.AdInfoFactory;
import shared.ads.core.api.util.DisplayUtil;
import app.sdk.report.AdEventReporter;

public class MATBanner extends MAdBase{
    /**
     * Set only by the constructor. The view receives it, and h() reads it through MATBanner.this.
     */
    public String placementId = "";
    public MATBanner(String placementId) {
        this.placementId = placementId;
    }

    public void loadBanner(AppCompatActivity activity,
                           final ViewGroup container,
                           final String unitId,
                           AdLifecycle adLifecycle) {
        super.startAd(activity,adLifecycle);
        // A new random UUID on each call, so successive loads on the same instance report under
        // different labels.
        adTracker.setLabel(UUID.randomUUID() + "");
        AdEventReporter.reportRequest(adTracker.label, unitId, null);
        final c bannerView = new c(activity);
        bannerView.setPlacementId(placementId);
        // The screen width in pixels. Example at 3x density: 1080 -
        // 96 (32dp) = 984 wide, and 984 / 4 = 246 high.
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        int width = (screenWidth -  DisplayUtil.dp2px(activity, 32f));
        int height = (int) (width / 4f);
        bannerView.setLayoutParams(new FrameLayout.LayoutParams(width, height));

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height) ;

        bannerView.setLayoutParams(layoutParams);
        if (bannerView.getParent() != null) {
            ((ViewGroup) bannerView.getParent()).removeView(bannerView);
        }
        container.removeView(bannerView);
        // Each call adds one new view. Banners added by earlier calls are not removed from the
        // container here.
        container.addView(bannerView);
        // The anonymous listener captures container, unitId and bannerView as finals.
        // adTracker.label is read each time a handler runs, so a later loadBanner call on this
        // instance changes the label that these handlers report.
        bannerView.setBannerAdListener(new b() {
            @Override
            public void a(n adError) {
                // Only logs. Nothing is reported, and the container keeps its visibility.
                Log.e(logTag,"onBannerAutoRefreshFail:"+adError.b());
            }

            @Override
            public void b(a_2 bannerAd) {

            }

            @Override
            public void c(n errorCode) {
                AdEventReporter.reportRequestFailed(adTracker.label, unitId, AdInfoFactory.fromRequest(errorCode));
                Log.d(logTag,"onBannerFailed:"+ errorCode.b());
                // Hides the whole container, not just this banner view.
                container.setVisibility(View.GONE);
            }

            @Override
            public void e(a_2 bannerAd) {
                AdEventReporter.reportShow(adTracker.label, unitId, AdInfoFactory.fromAdData(bannerAd));
            }

            @Override
            public void f(a_2 bannerAd) {
                AdEventReporter.reportClick(adTracker.label, unitId, AdInfoFactory.fromAdData(bannerAd));
            }

            @Override
            public void g(a_2 bannerAd) {
                AdEventReporter.reportClose(adTracker.label, unitId, AdInfoFactory.fromAdData(bannerAd));
                // Removes only the view from its parent. The container stays visible.
                if(bannerView != null && bannerView.getParent() != null) {
                    ((ViewGroup) bannerView.getParent()).removeView(bannerView);
                }
            }

            @Override
            public void h() {
                // Reports from the placementId string rather than from ad data, because this
                // handler receives no argument.
                AdEventReporter.reportFull(adTracker.label, unitId, AdInfoFactory.fromString(MATBanner.this.placementId));
            }
        });
        bannerView.n();
        // Set right after n() and before any handler runs. The c() handler can hide the container
        // again later.
        container.setVisibility(View.VISIBLE);
    }

    @Override
    public void clearAd() {

    }

    public void setAutoRefresh(boolean open){

    }
}
