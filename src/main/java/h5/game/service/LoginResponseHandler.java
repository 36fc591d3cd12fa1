/*
 * Receives the login reply and runs LoginResultRunnable with both the result and the error on the
 * activity's UI thread; the returned value is always null.
 */
package h5.game.service;

import androidx.annotation.NonNull;

public class LoginResponseHandler extends BaseResponseHandler<ApiResult<Void>, Void> {
    public final LoginRequestThread thread;

    public LoginResponseHandler(LoginRequestThread thread) {
        this.thread = thread;
    }

    @Override
    public ApiResult<Void> onResponse(@NonNull final ApiError error, final ApiResult<Void> response) {
        thread.activity.runOnUiThread(new LoginResultRunnable(this, response, error));
        return null;
    }
}
