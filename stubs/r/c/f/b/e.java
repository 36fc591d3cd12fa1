package r.c.f.b;

import r.c.d.c.n;

/**
 * Stand-in for the ad mediation SDK's native load listener (the SDK is not served): k loaded,
 * o load failed.
 */
public interface e {

    void k();

    void o(n adError);
}
