/*
 * Wraps an AlertDialog whose exit and cancel buttons forward to a Callback, which must be set
 * before the user taps. show replaces any dialog that is already showing.
 */
package app.shared.core.wifi.dialog;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Asks whether to leave a page while a connection is under way.
 */
public class BackConfirmDialog {

    public interface Callback {
        void onConfirm();

        void cancel();
    }

    public Callback callback;
    public AlertDialog dialog;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        // Closes any previous dialog first, so repeated calls never stack two copies.
        dismiss();
        dialog = new AlertDialog.Builder(activity)
                .setMessage("正在连接WiFi，确定要退出吗？")
                .setPositiveButton("退出", (d, which) -> callback.onConfirm())
                .setNegativeButton("取消", (d, which) -> callback.cancel())
                .create();
        dialog.show();
    }

    public void dismiss() {
        // Does nothing when no dialog was ever built or when it is already closed.
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}
