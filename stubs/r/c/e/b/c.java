package r.c.e.b;

import r.c.d.c.a_2;
import r.c.d.c.n;

/**
 * Stand-in for the ad mediation SDK's interstitial listener (the SDK is not served): d/f video
 * start/end, g video error, j closed, m load failed, n shown, x loaded, y clicked.
 */
public interface c {

    void d(a_2 adInfo);

    void f(a_2 adInfo);

    void g(n adError);

    void j(a_2 adInfo);

    void m(n adError);

    void n(a_2 adInfo);

    void x();

    void y(a_2 adInfo);
}
