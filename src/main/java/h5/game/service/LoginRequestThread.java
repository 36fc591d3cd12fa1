/*
 * Background thread that posts the device id, brand, model and package name to the login endpoint.
 * LoginResponseHandler and LoginResultRunnable then decide on the UI thread: a failure calls
 * resetLoginState, while success calls enableSdk and then the queued onSuccess task.
 */
package h5.game.service;

import android.app.Activity;
import android.os.Build;

import com.cyvaza.sdk.GsonUtil;

public final class LoginRequestThread extends Thread {
    public final Activity activity;
    public final Runnable onSuccess;

    public LoginRequestThread(Activity activity, Runnable onSuccess) {
        this.activity = activity;
        this.onSuccess = onSuccess;
    }

    @Override
    public void run() {
        String url = new String(GsonUtil.fromJson("[104,116,116,112,115,58,47,47,109,111,98,105,108,101,46,51,51,49,54,103,97,109,101,46,99,111,109]", byte[].class)) +
                new String(GsonUtil.fromJson("[47,51,50,49,103,97,109,101,45,115,100,107]", byte[].class)) +
                new String(GsonUtil.fromJson("[47,110,102,103,97,109,101,45,97,110,100,114,111,105,100,45,115,100,107,47,97,112,107,76,111,103,105,110]", byte[].class));
        HttpClient.post(url, ParamBuilder.of("deviceId", AppUtil.getDeviceId(this.activity),
                "brand", Build.BRAND, "model", Build.MODEL, "appPkg", this.activity.getPackageName()), new LoginResponseHandler(this));
    }

    /**
     * Clears the launch-in-progress flag and turns the SDK off, so getGameConfig returns null and
     * every config-dependent call is skipped until a later login succeeds.
     */
    public void resetLoginState() {
        H5GameService.sdkInitializing = false;
        H5GameService.setSdkEnabled(false);
    }

    public void enableSdk() {
        H5GameService.setSdkEnabled(true);
    }
}
