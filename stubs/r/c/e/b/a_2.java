package r.c.e.b;

import android.app.Activity;
import android.content.Context;

import ads.core.bid.entity.BidResult;
import r.c.d.c.LoadState;

/**
 * Stand-in for the ad mediation SDK's interstitial (the SDK is not served): i() loads and ends
 * in the listener's m(error) with no fill; g() (ready) stays false, so l() has nothing to show.
 */
public class a_2 extends BidResult {

    private final LoadState state = new LoadState();
    private final String placementId;
    private c listener;

    public a_2(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void k(c listener) {
        this.listener = listener;
    }

    public LoadState d() {
        return state;
    }

    public boolean g() {
        return state.b();
    }

    public void i() {
        state.load(placementId, error -> {
            if (listener != null) {
                listener.m(error);
            }
        });
    }

    public void l(Activity activity) {
    }
}
