package r.c.i.b;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import ads.core.source.entity.AdSource;
import r.c.d.c.LoadState;
import r.c.d.c.i;

/**
 * Stand-in for the ad mediation SDK's splash ad (the SDK is not served): c() loads and ends in
 * the listener's d(error) with no fill; b() (ready) stays false, so d() has nothing to show.
 */
public class a_2 implements AdSource {

    private final LoadState state = new LoadState();
    private final String placementId;
    private final i requestInfo;
    private final b listener;

    public a_2(Context context, String placementId, i requestInfo, b listener) {
        this.placementId = placementId;
        this.requestInfo = requestInfo;
        this.listener = listener;
    }

    public LoadState a() {
        return state;
    }

    public boolean b() {
        return state.b();
    }

    public void c() {
        state.load(placementId, listener::d);
    }

    public void d(Activity activity, ViewGroup container) {
    }
}
