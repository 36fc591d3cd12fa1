/*
 * Robolectric tests for AdViewHelper and AdManager when ads fail to load. Each test puts placement
 * beans in a map that AdManager was given in setUp, and preloads them with showPlacementDefault.
 * It then adds a banner, interstitial, native or splash ad and idles the main looper so the load
 * failure is delivered. The tests check the container views, the order of callbacks in calls, and
 * the last two "ADTJ" log lines. AdManager is a singleton, so setUp resets its maps before every
 * test.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.valmelor.android.ad_api.adbase.MCustomATSplashAd;
import com.valmelor.android.ad_api.adbase.MRewardAd;
import com.valmelor.android.ad_api.bean.PlacementBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.ad.callback.AdLifecycle;
import shared.ads.core.api.callback.SplashCallback;

@RunWith(RobolectricTestRunner.class)
public class AdViewHelperTest {

    /**
     * Listener and lifecycle callbacks append their names here in the order they fire, so tests
     * can assert the exact sequence.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Keyed by placement name such as "ad_exit"; each bean carries an enable flag and the id the
     * ad is loaded under.
     */
    private final Map<String, PlacementBean> placements = new HashMap<>();
    private AppCompatActivity activity;
    private FrameLayout container;

    @Before
    public void setUp() {
        // Clears the ads preloaded by earlier tests, so the keySet and isEmpty checks see only
        // this test's placements.
        AdManager.getInstance().initMaps();
        AdManager.getInstance().setPlacements(placements);
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        container = new FrameLayout(activity);
    }

    /**
     * Registers a placement after setUp, so it is in the map by the time showPlacementDefault
     * looks the key up.
     */
    private void place(String key, boolean enable, String placementId) {
        PlacementBean bean = new PlacementBean();
        bean.enable = enable;
        bean.placementId = placementId;
        placements.put(key, bean);
    }

    /**
     * Runs the queued main-looper tasks; load failures arrive there, so assertions made before
     * idling see the state before the failure.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The load's last two reports: its request, then its failure, both under the page. */
    private static void assertRequestThenFailure(String page) {
        // Assumes the load's reports are the last two ADTJ entries; logging anything else under
        // that tag after them would shift these indexes.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ADTJ");
        String request = logs.get(logs.size() - 2).msg;
        String failure = logs.get(logs.size() - 1).msg;
        // The trailing comma in "event=ad_request," keeps an ad_request_failed line from passing
        // as the request.
        assertTrue(request, request.contains("event=ad_request,") && request.contains("page=" + page));
        assertTrue(failure, failure.contains("event=ad_request_failed") && failure.contains("page=" + page));
    }

    @Test
    public void showPlacementPreloadsEnabledPlacementsByTypeOnly() {
        place("ad_exit", true, "inter");
        place("ad_main", true, "banner");
        // Disabled, so it must not preload, and "ad_unknown" has no bean at all; the expected
        // result is that neither creates an ad.
        place("ad_vitro_native", false, "native");
        AdViewHelper.showPlacementDefault(activity, "ad_exit");
        AdViewHelper.showPlacementDefault(activity, "ad_main");
        AdViewHelper.showPlacementDefault(activity, "ad_vitro_native");
        AdViewHelper.showPlacementDefault(activity, "ad_unknown");

        AdManager manager = AdManager.getInstance();
        // The map is keyed by placementId ("inter"), not by the placement name ("ad_exit"), and
        // each ad lands in the map for its own type.
        assertEquals(Set.of("inter"), manager.interstitialAds.keySet());
        assertTrue(manager.getInterstitial("inter").adTracker.enabled);
        assertEquals(Set.of("banner"), manager.bannerAds.keySet());
        assertTrue(manager.nativeAds.isEmpty());
        assertTrue(manager.splashAds.isEmpty() && manager.rewardAds.isEmpty());
    }

    @Test
    public void bannerWithNoFillHidesItsContainer() {
        place("ad_main", true, "banner");
        AdViewHelper.showPlacementDefault(activity, "ad_main");
        AdViewHelper.addBanner(activity, container, "banner", "wifi_list");
        // The container stays visible until the failed load is processed on the looper.
        assertEquals(View.VISIBLE, container.getVisibility());

        idle();
        assertEquals(View.GONE, container.getVisibility());
        assertRequestThenFailure("wifi_list");
    }

    @Test
    public void interstitialWithNoFillCallsLoadFailAndReleases() {
        AdListener listener = new AdListener() {
            public void onAdShow() { calls.add("show"); }
            public void onClose() { calls.add("close"); }
            public void onLoadFail() { calls.add("loadFail"); }
        };
        AdLifecycle lifecycle = new AdLifecycle() {
            public void start() { calls.add("start"); }
            public void release() { calls.add("release"); }
        };
        AdViewHelper.addInterstitial(activity, "inter", true, listener, "ad_clear_end", lifecycle);
        // start runs at once inside addInterstitial; loadFail and then release follow only after
        // the looper runs, with no show or close.
        assertEquals(List.of("start"), calls);

        idle();
        assertEquals(List.of("start", "loadFail", "release"), calls);
        assertRequestThenFailure("ad_clear_end");
    }

    @Test
    public void nativeWithNoFillShowsNothing() {
        // No preload happens first, and addNative still issues its own request.
        AdViewHelper.addNative(activity, container, "native", "ad_end_native");
        idle();
        assertEquals(0, container.getChildCount());
        assertRequestThenFailure("ad_end_native");
    }

    @Test
    public void splashWithNoFillGoesOn() {
        place("ad_splash", true, "splash");
        AdViewHelper.showPlacementDefault(activity, "ad_splash");
        idle();
        AdViewHelper.addSplash(activity, container, "splash", "", true, new SplashCallback() {
            public void onAdShow() { calls.add("show"); }
            // The no-fill path moves the splash on through onAdClick, recorded as "goOn"; onAdShow
            // must never fire.
            public void onAdClick() { calls.add("goOn"); }
        });
        assertTrue(calls.isEmpty());

        idle();
        assertEquals(List.of("goOn"), calls);
        assertEquals(0, container.getChildCount());
        // addSplash is given an empty page, yet the reports are expected under "ad_splash".
        assertRequestThenFailure("ad_splash");
    }

    @Test
    public void splashDropsEachShowsActivityWhenThatActivityIsDestroyed() {
        place("ad_splash", true, "splash");
        AdViewHelper.showPlacementDefault(activity, "ad_splash");
        // One ad object is fetched once and reused by both shows, so the null check covers a
        // reference set anew on each show.
        MCustomATSplashAd splash = AdManager.getInstance().getSplash("splash");
        // Two rounds check that the activity is cleared on every destroy, not only the first.
        for (int show = 1; show <= 2; show++) {
            ActivityController<AppCompatActivity> page = Robolectric.buildActivity(AppCompatActivity.class).setup();
            // Passes a null callback, which the splash path has to accept.
            AdViewHelper.addSplash(page.get(), new FrameLayout(page.get()), "splash", "", true, null);
            idle();
            page.destroy();
            assertNull("show " + show, splash.activity);
        }
    }

    @Test
    public void rewardAdReportsAClickOnlyWhenTheSdkSaysClicked() {
        MRewardAd reward = new MRewardAd("reward");
        reward.placementId = "ad_clear_deep";
        reward.onAdImpressed(null);
        // An impression writes nothing under ADTJ; only the click adds exactly one entry, an
        // ad_click event.
        assertTrue(ShadowLog.getLogsForTag("ADTJ").isEmpty());
        reward.onAdClicked(null);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ADTJ");
        assertEquals(1, logs.size());
        assertTrue(logs.get(0).msg, logs.get(0).msg.contains("event=ad_click"));
    }
}
