package app.result.base;

import android.view.KeyEvent;

import app.shared.lib.ui.home.BaseActivity;

/**
 * Base of the pages shown outside the app (charging popup, lock screen, the Out* pages). Closing
 * one shows the outside interstitial under the page's ad scene when the page allows ads and the
 * placement is on; otherwise the page just closes.
 */
public class OutBaseActivity extends BaseActivity {

    public String adScene = "";

    public boolean canShowAd() {
        return true;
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
