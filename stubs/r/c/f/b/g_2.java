package r.c.f.b;

import android.view.View;
import android.view.ViewGroup;

import com.anythink.nativead.api.ATNativeAdView;

import ads.core.feed.entity.AdResponse;
import shared.ads.core.api.NativeAdConfig;

/**
 * Stand-in for the ad mediation SDK's filled native ad (the SDK is not served). The stand-in
 * fills no ad, so none is ever made: it has no material to render.
 */
public class g_2 implements AdResponse {

    public void u(f listener) {
    }

    public void t(c listener) {
    }

    public void r(ATNativeAdView view, NativeAdConfig renderer) {
    }

    public void p(ATNativeAdView view, View contentView, ViewGroup.LayoutParams closeParams) {
    }
}
