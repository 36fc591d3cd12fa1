package h5.game.service;

import android.webkit.JavascriptInterface;

import com.cyvaza.gamesdk.activity.H5GameActivity;
import com.cyvaza.sdk.GsonUtil;

/**
 * The game page's native object, {@code gameBridge_core}: each call is handed to the game service
 * on the main thread. Calls that answer take the page's key; the answer comes back through
 * {@code bmh.dispatchMessageFromNative(key, json)}.
 */
public class JsBridge {

    private final H5GameActivity activity;
    private final H5GameService service;

    public JsBridge(H5GameActivity activity, H5GameService service) {
        this.activity = activity;
        this.service = service;
    }

    @JavascriptInterface
    public void openGame(String key) {
        activity.runOnUiThread(() -> service.openGame(key));
    }

    @JavascriptInterface
    public void submitScore(String key, long score, boolean silent) {
        activity.runOnUiThread(() -> service.submitScore(key, score, silent));
    }

    @JavascriptInterface
    public void fetchRankData(String key) {
        activity.runOnUiThread(() -> service.fetchRankData(key));
    }

    @JavascriptInterface
    public void fetchUserGameData(String key) {
        activity.runOnUiThread(() -> service.fetchUserGameData(key));
    }

    @JavascriptInterface
    public void saveGameData(String data) {
        activity.runOnUiThread(() -> service.saveGameData(data));
    }

    @JavascriptInterface
    public void requestAd(String key, int adType) {
        activity.runOnUiThread(() -> service.requestAd(key, adType));
    }

    /** config: {"horizontal": "0|0.5|1", "vertical": "0|0.5|1"} */
    @JavascriptInterface
    public void showBanner(String key, String config) {
        BannerConfig bannerConfig = GsonUtil.fromJson(config, BannerConfig.class);
        activity.runOnUiThread(() -> service.showBanner(key, bannerConfig));
    }

    @JavascriptInterface
    public void hideBanner() {
        activity.runOnUiThread(service::hideBanner);
    }

    @JavascriptInterface
    public void showGameView(String key, int mode) {
        activity.runOnUiThread(() -> service.showGameView(key, mode));
    }

    @JavascriptInterface
    public void showRankDialog() {
        activity.runOnUiThread(service::showRankDialog);
    }

    @JavascriptInterface
    public void reportGamePlay(String key, int mode, String gameId) {
        activity.runOnUiThread(() -> service.reportGamePlay(key, mode, gameId));
    }

    @JavascriptInterface
    public void refresh() {
        activity.runOnUiThread(service::refresh);
    }

    @JavascriptInterface
    public void clearMemoryConfig() {
        activity.runOnUiThread(service::clearMemoryConfig);
    }
}
