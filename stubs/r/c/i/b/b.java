package r.c.i.b;

import r.c.d.c.a_2;
import r.c.d.c.n;

/**
 * Stand-in for the ad mediation SDK's splash listener (the SDK is not served): c clicked, d no
 * ad, e shown, f dismissed.
 */
public interface b {

    void onAdLoaded();

    void c(a_2 adInfo);

    void d(n adError);

    void e(a_2 adInfo);

    void f(a_2 adInfo);
}
