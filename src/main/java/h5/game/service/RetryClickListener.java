/*
 * Retry button of the load-error dialog: it clears the page-error flag first, so the next finished
 * load shows the WebView, then reloads the game.
 */
package h5.game.service;

import android.content.DialogInterface;

public class RetryClickListener implements DialogInterface.OnClickListener {
    public final H5WebViewClient client;

    public RetryClickListener(H5WebViewClient client) {
        this.client = client;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        H5WebViewClient.setPageError(client, false);
        H5GameService.refreshGame(client.service);
    }
}
