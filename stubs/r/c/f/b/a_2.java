package r.c.f.b;

import android.content.Context;

import java.util.Map;

import r.c.d.c.LoadState;

/**
 * Stand-in for the ad mediation SDK's native ad loader (the SDK is not served): c() loads and
 * ends in the listener's o(error) with no fill, so b() has no ad to give.
 */
public class a_2 {

    private final LoadState state = new LoadState();
    private final String placementId;
    private final e listener;

    public a_2(Context context, String placementId, e listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public LoadState a() {
        return state;
    }

    public g_2 b() {
        return null;
    }

    public void c() {
        state.load(placementId, listener::o);
    }

    public void d(Map<String, Object> localExtra) {
    }
}
