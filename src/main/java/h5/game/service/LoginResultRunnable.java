/*
 * Applies the login outcome on the UI thread. A missing response or an unsuccessful one shows a
 * toast and disables the SDK; otherwise the SDK is enabled and the queued launch step runs.
 */
package h5.game.service;

import android.util.Log;
import android.widget.Toast;

import com.cyvaza.sdk.GsonUtil;

public class LoginResultRunnable implements Runnable {
    public final ApiError error;
    public final LoginResponseHandler handler;
    public final ApiResult<Void> response;

    public LoginResultRunnable(LoginResponseHandler handler, ApiResult<Void> response, ApiError error) {
        this.handler = handler;
        this.response = response;
        this.error = error;
    }

    @Override
    public void run() {
        // If the activity is finishing, neither the flags nor the queued task are touched.
        if (AppUtil.isFinishing(this.handler.thread.activity)) {
            return;
        }
        if (this.response == null) {
            String message = this.error.getMessage();
            // With no message, the log text falls back to the error code; the toast text is fixed
            // either way.
            if (StringUtil.isEmpty(message)) {
                message = "请求失败：" + this.error.getCode();
            }
            Log.e("cyvaZaService", message);
            Toast.makeText(this.handler.thread.activity, new String(GsonUtil.fromJson("[-25,-114,-81,-27,-94,-125,-27,-120,-99,-27,-89,-117,-27,-116,-106,-23,-108,-103,-24,-81,-81]", byte[].class)), Toast.LENGTH_SHORT).show();
            this.handler.thread.resetLoginState();
            return;
        }
        if (!this.response.isSuccess()) {
            // The server's own message is shown as the toast before the SDK is disabled.
            Toast.makeText(this.handler.thread.activity, this.response.getMessage(), Toast.LENGTH_SHORT).show();
            this.handler.thread.resetLoginState();
            return;
        }
        // The SDK is enabled before onSuccess runs, because the launch task goes through
        // getGameConfig, which returns null while the SDK is disabled.
        this.handler.thread.enableSdk();
        this.handler.thread.onSuccess.run();
    }
}
