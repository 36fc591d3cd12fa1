package r.c.a.b;

import android.content.Context;
import android.widget.FrameLayout;

import r.c.d.c.LoadState;

/**
 * Stand-in for the ad mediation SDK's banner view (the SDK is not served): n() loads, and ends
 * in the listener's c(error) with no fill; the view stays empty.
 */
public class c extends FrameLayout {

    private final LoadState state = new LoadState();
    private String placementId;
    private b listener;

    public c(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(b listener) {
        this.listener = listener;
    }

    public void n() {
        state.load(placementId, error -> {
            if (listener != null) {
                listener.c(error);
            }
        });
    }
}
