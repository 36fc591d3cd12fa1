/*
 * createDialog must run before loadBanner: it builds the dialog from its layout and keeps it in a
 * field, and loadBanner then fills that dialog's banner slot. Both buttons dismiss the dialog
 * before calling the callback, so setCallback must come before the user can tap. The caller shows
 * the returned dialog itself; nothing in this class calls show.
 */
package app.shared.lib.ui.exit;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.valmelor.android.ad_api.bean.PlacementBean;
import com.valmelor.android.wifiassit.R;

import app.ads.AdManager;
import app.ads.AdViewHelper;

/**
 * The exit confirmation: cancel closes it, exit hands over to the caller; a banner slot under the
 * question shows the main banner when its placement is on.
 */
public class ExitDialog {

    public interface Callback {
        void onCancel();

        void onExit();
    }

    private Callback callback;
    private Dialog dialog;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** Builds the dialog; null for a finishing activity. */
    public Dialog createDialog(Activity activity) {
        // Returning null here leaves the dialog field unchanged, and callers must handle the null
        // return.
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_exit);
        dialog.findViewById(R.id.exit_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, so the dialog is already closing when the caller reacts, for
                // example by finishing the activity.
                dialog.dismiss();
                callback.onCancel();
            }
        });
        dialog.findViewById(R.id.exit_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callback.onExit();
            }
        });
        return dialog;
    }

    public void loadBanner(Activity activity, String tag) {
        PlacementBean banner = AdManager.getInstance().getPlacement("ad_main");
        // Without a built dialog there is no slot to fill. A disabled placement also skips the
        // load.
        if (dialog == null || !banner.enable) {
            return;
        }
        ViewGroup container = dialog.findViewById(R.id.exit_banner);
        // The cast requires an AppCompatActivity; any other activity throws here.
        AdViewHelper.addBanner((AppCompatActivity) activity, container, banner.placementId, tag);
    }
}
