package r.c.d.c;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.function.Consumer;

/**
 * Stand-in for the ad mediation SDK's load status of one ad object (the SDK is not served):
 * a() is "loading", b() is "an ad is ready". The stand-in is an ad network with no fill: a load
 * ends, posted to the main thread, in the failure callback, and no ad is ever ready.
 */
public class LoadState {

    private boolean loading;

    public boolean a() {
        return loading;
    }

    public boolean b() {
        return false;
    }

    public void load(String placementId, Consumer<n> onFail) {
        loading = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            loading = false;
            Log.d("ATSDK", "no fill for placement " + placementId);
            onFail.accept(n.noFill());
        });
    }
}
