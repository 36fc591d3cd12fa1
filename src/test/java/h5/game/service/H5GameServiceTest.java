/*
 * Drives the H5 game flow under Robolectric against GameServer, whose URL is the app's API base
 * for the whole class. Each test starts from a fresh campaign activity with H5GameService's
 * statics cleared. Game starts and page calls finish later, so tests poll with await until the
 * server or the UI shows the result. The intent that startGame fires is built into an
 * H5GameActivity. Its WebView shadow exposes the loaded URL, the intercepted script and the page
 * interface, whose answers come back as loaded URLs carrying the caller's key.
 */
package h5.game.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.bx.xmsdk.bean.CyvaZaBean;
import com.bx.xmsdk.bean.NFAdBean;
import com.cyvaza.gamesdk.activity.H5GameActivity;
import com.valmelor.xiaoman.XMActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.network.ApiEndpoints;
import app.util.H5GameBridge;
import h5game.sdk.api.PlayAdCallback;
import standin.GameServer;

/** The H5 game jobs, from the campaign page to the game page, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class H5GameServiceTest {

    /**
     * One server serves the whole class. Tests flip its switches (refuseLogin, adStock, savedData)
     * and read back what it recorded (calls, savedData).
     */
    private static GameServer server;
    private XMActivity campaign;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port. Setting the base URL before any test runs
        // points every app request at this server.
        server = new GameServer(0);
        ApiEndpoints.setBaseUrl(server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        // These statics keep their values from test to test, so a login in progress, a cached
        // config or a cached user left by one test would change the next. The server also goes
        // back to accepting logins with one ad in stock.
        H5GameService.sdkInitializing = false;
        H5GameService.memoryGameConfig = null;
        H5GameService.userInfo = null;
        server.refuseLogin = false;
        server.adStock = 1;
        campaign = Robolectric.buildActivity(XMActivity.class).setup().get();
    }

    /**
     * Checks first, then polls up to 200 times, 20 ms apart (about 4 s in all). After each sleep
     * it idles the main looper so posted callbacks run. A condition that is already true returns
     * at once, and one still false at the end fails with "timed out".
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The campaign page opens game g1 for user u1; the game page the app asked for is started. */
    private H5GameActivity openGame() throws Exception {
        CyvaZaBean game = new CyvaZaBean();
        game.placeId = "7493";
        game.gameId = "g1";
        game.userId = "u1";
        H5GameBridge.startGame(campaign, game);
        // startGame logs in and fetches before the page starts, so the test waits for the intent.
        // Peeking leaves it queued for the take on the next line.
        await(() -> shadowOf(campaign).peekNextStartedActivity() != null);
        Intent intent = shadowOf(campaign).getNextStartedActivity();
        // Building from the recorded intent gives the page the extras startGame put there, as the
        // system would.
        return Robolectric.buildActivity(H5GameActivity.class, intent).setup().get();
    }

    /**
     * Searches the view tree depth-first and returns the first WebView found. A leaf that is not a
     * WebView, or a tree without one, gives null.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) return (WebView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void startFetchesSavedDataAndOpensTheGameUrlWhoseFirstScriptComesWithTheBridgeAndSavedData() throws Exception {
        // The key joins place, game and user with bars, matching what openGame sets: place 7493,
        // game g1, user u1.
        server.savedData.put("|7493|g1|u1", "{\"best\":\"5\"}");
        H5GameActivity page = openGame();
        WebView webView = webView(page.getWindow().getDecorView());
        ShadowWebView shadow = shadowOf(webView);
        assertEquals(server.url() + "/game/g1", shadow.getLastLoadedUrl());
        // The data fetched at start is also kept in the app's preferences under savedUserGameData.
        assertEquals("{\"best\":\"5\"}", SpUtil.getString(page, "savedUserGameData"));

        // Asking the page's client for the game's main script returns a body in which the four
        // pieces below must appear in order.
        InputStream served = shadow.getWebViewClient().shouldInterceptRequest(webView, server.url() + "/game/g1/main.js").getData();
        String text = new String(served.readAllBytes(), StandardCharsets.UTF_8);
        // The order is: the bridge set-up, then the saved data handed to
        // initLocalStorageServerData as a string literal with its quotes escaped, then the user id
        // global, and only then the page's own call. indexOf gives -1 for a missing piece, and the
        // chain starting at 0 rejects that.
        int bridgeScript = text.indexOf("window.bmh");
        int data = text.indexOf("window.initLocalStorageServerData(\"{\\\"best\\\":\\\"5\\\"}\");");
        int user = text.indexOf("window.cyvazaAndroidAppGameUserId='u1'");
        int pageScript = text.indexOf("gameBridge.openGame(function");
        assertTrue(0 <= bridgeScript && bridgeScript < data && data < user && user < pageScript);
        // Only main.js is rewritten. For any other script the client returns null, which leaves
        // the WebView to load it itself.
        assertNull(shadow.getWebViewClient().shouldInterceptRequest(webView, server.url() + "/game/g1/other.js"));
    }

    @Test
    public void refusedLoginOpensNoGame() throws Exception {
        server.refuseLogin = true;
        CyvaZaBean game = new CyvaZaBean();
        game.gameId = "g1";
        game.userId = "u1";
        H5GameBridge.startGame(campaign, game);
        // sdkInitializing falling back to false shows the refused login has been handled. By then
        // the refusal toast is shown and no game page has been started.
        await(() -> !H5GameService.sdkInitializing);
        assertEquals("该设备暂不能进入游戏", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(campaign).getNextStartedActivity());
    }

    @Test
    public void pageCallsReachTheServerAndAnswerThePage() throws Exception {
        H5GameActivity page = openGame();
        ShadowWebView shadow = shadowOf(webView(page.getWindow().getDecorView()));
        // The page interface is registered as gameBridge_core, and the test calls its methods
        // directly, as the page's scripts would.
        JsBridge bridge = (JsBridge) shadow.getJavascriptInterface("gameBridge_core");

        bridge.saveGameData("{\"best\":\"7\"}");
        // saveGameData returns before the upload ends, so the test waits until the server holds
        // the new data under the same key.
        await(() -> "{\"best\":\"7\"}".equals(server.savedData.get("|7493|g1|u1")));
        bridge.fetchUserGameData("k1");
        await(() -> shadow.getLastLoadedUrl().contains("'k1'"));
        // The answer nests the saved JSON twice. First it becomes a string inside an array,
        // ["{\"best\":\"7\"}"]. Then that array is escaped again as a quoted script argument,
        // [\"{\\\"best\\\":\\\"7\\\"}\"]. The Java literal doubles every backslash once more.
        assertTrue(shadow.getLastLoadedUrl().contains("[\\\"{\\\\\\\"best\\\\\\\":\\\\\\\"7\\\\\\\"}\\\"]"));

        bridge.submitScore("k2", 120, false);
        await(() -> shadow.getLastLoadedUrl().contains("'k2'"));
        // The server answers the score of 120 with rank 100, and the toast repeats the score.
        assertTrue(shadow.getLastLoadedUrl().contains("{\\\"score\\\":120,\\\"rank\\\":100}"));
        assertEquals("成绩提交成功：120", ShadowToast.getTextOfLatestToast());

        bridge.fetchRankData("k3");
        await(() -> shadow.getLastLoadedUrl().contains("'k3', '[{\\\"score\\\":9999,\\\"rank\\\":100}]'"));

        // The first number in the answer tracks the server's stock: 1 while adStock is 1, and 0
        // once it is 0.
        bridge.requestAd("k4", 1);
        await(() -> shadow.getLastLoadedUrl().contains("'k4', '[1,"));
        server.adStock = 0;
        bridge.requestAd("k5", 1);
        await(() -> shadow.getLastLoadedUrl().contains("'k5', '[0,"));

        View banner = page.findViewById(h5.game.R.id.banner_container);
        // Horizontal and vertical "0" place the banner. A shown banner answers with 1 first and
        // becomes visible.
        bridge.showBanner("k6", "{\"horizontal\":\"0\",\"vertical\":\"0\"}");
        await(() -> shadow.getLastLoadedUrl().contains("'k6', '[1,"));
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The container is hidden only once the main looper runs, hence the wait for GONE.
        bridge.hideBanner();
        await(() -> banner.getVisibility() == View.GONE);
        // In landscape, horizontal "1" and vertical "1" put the banner at the top end. The layout
        // params are already set when showBanner returns.
        RuntimeEnvironment.setQualifiers("+land");
        bridge.showBanner("k7", "{\"horizontal\":\"1\",\"vertical\":\"1\"}");
        assertEquals(Gravity.TOP | Gravity.END, ((LinearLayout.LayoutParams) banner.getLayoutParams()).gravity);
    }

    @Test
    public void backAsksWithAnUnsubmittedRoundElseNeedsASecondPressWithin2s() throws Exception {
        H5GameActivity page = openGame();
        // Opening a round leaves a session token, which marks a round not yet submitted. While
        // that round is open, back shows a confirmation dialog instead of finishing.
        page.service.openGame("k1");
        page.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(page.isFinishing());

        ShadowDialog.getLatestDialog().dismiss();
        // With no session token, the first press only shows the press-again toast.
        page.service.clearSessionToken();
        page.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        // Moving the recorded press 3000 ms back puts it outside the 2 s window, so the next press
        // counts as a first press again. The press after that, within the window, finishes the
        // page.
        page.service.lastBackPressTime -= 3000;
        page.onBackPressed();
        assertFalse(page.isFinishing());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void rewardResolvesByLogType() throws Exception {
        // The reports below name place 7493, the same place as the current game set here.
        H5GameBridge.currentGame = new CyvaZaBean();
        H5GameBridge.currentGame.placeId = "7493";
        H5GameBridge.currentAd = new NFAdBean();
        List<String> results = new ArrayList<>();
        // Each log type settles the pending reward once. Type 6 calls onReward, while 8 and 11
        // call onFail with the same failure message, and every report clears rewardPending.
        for (int logType : new int[] {6, 8, 11}) {
            H5GameBridge.rewardPending = true;
            H5GameBridge.rewardCallback = new PlayAdCallback() {
                @Override
                public void onReward() {
                    results.add("reward");
                }

                @Override
                public void onFail(String message) {
                    results.add(message);
                }
            };
            H5GameBridge.reportAdEvent("7493", logType);
            assertFalse(H5GameBridge.rewardPending);
        }
        assertEquals(List.of("reward", "奖励暂时发放完了，请稍后再来!", "奖励暂时发放完了，请稍后再来!"), results);
        // Each report also posts a status to /api/game/status later: one carries "1" and two carry
        // "0". They are sorted because they arrive in no fixed order.
        await(() -> statuses().size() == 3);
        List<String> statuses = statuses();
        statuses.sort(null);
        assertEquals(List.of("0", "0", "1"), statuses);
    }

    private static List<String> statuses() {
        List<String> statuses = new ArrayList<>();
        // The lock guards the list while the server may still be appending calls from its own
        // threads.
        synchronized (server.calls) {
            for (Map<String, String> call : server.calls) {
                if (call.get("path").equals("/api/game/status")) statuses.add(call.get("status"));
            }
        }
        return statuses;
    }

    @Test
    public void jsEncoderEscapesForBothQuotesAndJavascriptUrls() {
        assertEquals("a\\\\b\\\"c\\'d\\ne\\rf\\u2028g\\u2029h\\u0025", JsEncoder.encode("a\\b\"c'd\ne\rf\u2028g\u2029h%"));
    }

    @Test
    public void aRecreatedCampaignPageHoldsOneCampaign() {
        // recreate() destroys and rebuilds the activity, and the fragment manager restores the
        // fragments it held. The check is that the rebuilt page holds exactly the one
        // H5GameBridge.campaignFragment, not a second copy.
        ActivityController<XMActivity> page = Robolectric.buildActivity(XMActivity.class).setup();
        page.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(H5GameBridge.campaignFragment), page.get().getSupportFragmentManager().getFragments());
    }
}
