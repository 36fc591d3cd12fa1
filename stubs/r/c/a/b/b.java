package r.c.a.b;

import r.c.d.c.a_2;
import r.c.d.c.n;

/**
 * Stand-in for the ad mediation SDK's banner listener (the SDK is not served): a auto-refresh
 * failed, b auto-refreshed, c load failed, e shown, f clicked, g closed, h loaded.
 */
public interface b {

    void a(n adError);

    void b(a_2 adInfo);

    void c(n adError);

    void e(a_2 adInfo);

    void f(a_2 adInfo);

    void g(a_2 adInfo);

    void h();
}
