/*
 * The loading cover is a single view, built lazily, that is added on top of the window's content
 * frame and removed again. finishAfterAd ties the cover to the ad's lifecycle: the ad helper's
 * start hook shows it and its release hook hides it, while close or load failure finishes the
 * page. onKeyDown treats a null event as a key sent from code, mapping back to onBackPressed and
 * consuming every other key code.
 */
package app.shared.lib.ui.home;

import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.valmelor.android.ad_api.bean.PlacementBean;

import app.ad.callback.AdLifecycle;
import app.ads.AdListener;
import app.ads.AdManager;
import app.ads.AdViewHelper;

/**
 * The app's plain activity base: a loading cover over the content while an ad is about to show,
 * and a back key that may come without an event (toolbar back icons call onKeyDown(BACK, null)).
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Built on the first showLoading and reused after that; it is attached to the screen only
     * while loading is shown.
     */
    private FrameLayout loadingCover;

    public void showLoading() {
        if (loadingCover == null) {
            loadingCover = new FrameLayout(this);
            // Semi-transparent black. It is clickable, so touches stop at the cover instead of
            // reaching the page underneath.
            loadingCover.setBackgroundColor(0x99000000);
            loadingCover.setClickable(true);
            loadingCover.addView(new ProgressBar(this), new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        // Checking the parent keeps repeated showLoading calls from adding the view twice, which
        // would throw because a view can have only one parent.
        if (loadingCover.getParent() == null) {
            ((ViewGroup) findViewById(android.R.id.content)).addView(loadingCover,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    public void hideLoading() {
        // Removes the cover through its actual parent. It does nothing when the cover was never
        // built or is already off the screen.
        if (loadingCover != null && loadingCover.getParent() != null) {
            ((ViewGroup) loadingCover.getParent()).removeView(loadingCover);
        }
    }

    /**
     * Closes the page after the interstitial of a placement, under the loading cover; with the
     * placement off, at once.
     */
    public void finishAfterAd(String placementKey, String tag) {
        PlacementBean placement = AdManager.getInstance().getPlacement(placementKey);
        // When the placement is switched off, the page finishes without an ad.
        if (!placement.enable) {
            finish();
            return;
        }
        AdViewHelper.addInterstitial(this, placement.placementId, false, new AdListener() {
            @Override
            public void onAdShow() {
            }

            @Override
            public void onClose() {
                // The page finishes on close and also on load failure, so it closes whether the ad
                // shows or not; onAdShow does nothing.
                finish();
            }

            @Override
            public void onLoadFail() {
                finish();
            }
        }, tag, new AdLifecycle() {
            @Override
            public void start() {
                showLoading();
            }

            @Override
            public void release() {
                hideLoading();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A null event comes from code rather than from key dispatch. It is handled here without
        // calling super, and true is always returned for it.
        if (event == null) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                onBackPressed();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
