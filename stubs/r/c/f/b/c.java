package r.c.f.b;

import com.anythink.nativead.api.ATNativeAdView;

import r.c.d.c.a_2;

/**
 * Stand-in for the ad mediation SDK's native dislike listener (the SDK is not served): a is the
 * close button.
 */
public interface c {

    void a(ATNativeAdView view, a_2 adInfo);
}
