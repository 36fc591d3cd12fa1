/*
 * Fills one shared outside-page layout with a message and a route button. Every close, by back key
 * or close button, goes through the interstitial check.
 */
package app.result.base;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.valmelor.android.wifiassit.R;

import app.route.RouteJumper;
import app.shared.lib.ui.home.BaseActivity;

/**
 * Base of the pages shown outside the app (charging popup, lock screen, the Out* pages). Closing
 * one shows the outside interstitial under the page's ad scene when the page allows ads and the
 * placement is on; otherwise the page just closes.
 */
public class OutBaseActivity extends BaseActivity {

    /**
     * Empty until a subclass sets it; it is passed to finishAfterAd as the scene.
     */
    public String adScene = "";

    /**
     * Subclasses override this to close without the ad.
     */
    public boolean canShowAd() {
        return true;
    }

    /** The Out* pages' content: what happened, and a button into the page of a route. */
    public void showOutPage(String message, String action, final String route) {
        setContentView(R.layout.activity_out);
        ((TextView) findViewById(R.id.out_message)).setText(message);
        TextView button = findViewById(R.id.out_action);
        button.setText(action);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action button opens the route and finishes directly, with no interstitial.
                RouteJumper.getInstance().jumpTo(OutBaseActivity.this, route);
                finish();
            }
        });
        findViewById(R.id.out_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back branch never reads the event, so passing null here works; any change
                // that reads it must handle null.
                onKeyDown(KeyEvent.KEYCODE_BACK, null);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        if (canShowAd()) {
            finishAfterAd("ad_vitro_video", adScene);
        } else {
            finish();
        }
        return true;
    }
}
