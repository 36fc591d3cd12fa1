/*
 * Negative button of the load-error dialog: it finishes the service's activity, so the game screen
 * closes instead of retrying the load.
 */
package h5.game.service;

import android.content.DialogInterface;

public class ExitClickListener implements DialogInterface.OnClickListener {

    public final H5WebViewClient client;

    public ExitClickListener(H5WebViewClient client) {
        this.client = client;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        H5GameService.getActivity(this.client.service).finish();
    }
}
