package r.c.f.b;

import com.anythink.nativead.api.ATNativeAdView;

import r.c.d.c.a_2;

/**
 * Stand-in for the ad mediation SDK's native ad event listener (the SDK is not served): c video
 * progress, i video start, t clicked, u video end, w shown.
 */
public interface f {

    void c(ATNativeAdView view, int progress);

    void i(ATNativeAdView view);

    void t(ATNativeAdView view, a_2 adInfo);

    void u(ATNativeAdView view);

    void w(ATNativeAdView view, a_2 adInfo);
}
