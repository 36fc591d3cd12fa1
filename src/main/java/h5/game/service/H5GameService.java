/*
 * Runs one H5 game screen. It reads the launch extras, builds and configures the WebView, and lets
 * the WebViewClient inject a bridge and init script into the first JavaScript file the page loads.
 * It then relays requests between the page and the configured game handler, answering through
 * dispatchToJs under the caller's key. Static members hold process-wide state shared by the launch
 * chain: login result, config, user, saved game data and the launch-in-progress flag. Instance
 * members belong to one game activity. initGame must build the views before anything that uses
 * webView or bannerContainer, and most calls do nothing unless getGameConfig succeeds.
 */
package h5.game.service;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Consumer;

import com.cyvaza.gamesdk.activity.H5GameActivity;
import com.cyvaza.sdk.GsonUtil;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import h5.game.R;
import h5.game.api.AdResult;
import h5.game.api.GameUser;
import h5.game.api.GameViewHandler;
import h5.game.api.H5GameConfig;
import h5game.sdk.api.H5GameListener;
import h5.game.api.RankResult;
import h5.game.api.TouchAwareGameHandler;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class H5GameService {

    /**
     * The game activity that owns this service; dialogs, toasts and finishing all go through it.
     */
    @NonNull
    public final H5GameActivity activity;
    /**
     * Page loaded by setupViews; it is copied from the launch extras in restoreState.
     */
    public String url;
    /**
     * Mode 2 switches the activity to sensor landscape in setupViews; any other value leaves the
     * orientation as it is.
     */
    public int gameMode;
    public String gameId;
    public String openGameId;
    /**
     * Non-null from openGame until a reload or a non-silent successful score submission;
     * hasPendingScore reads it to warn before a refresh or an exit.
     */
    public String sessionToken;
    public WebView webView;
    /**
     * Time of the last exit toast; showExitToast finishes the activity if the next press comes
     * within 2000 ms of it.
     */
    public long lastBackPressTime;
    public JsBridge bridge;
    public ViewGroup bannerContainer;
    /**
     * Only down, up and move events are forwarded to a TouchAwareGameHandler; other actions, such
     * as cancel, are not.
     */
    public List<Integer> touchActions = Arrays.asList(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_MOVE);
    /**
     * Bound to the looper of the thread that creates the service; it carries the repeating
     * debugging-off task, and destroy removes everything posted to it.
     */
    public Handler handler = new Handler();
    /**
     * Set true when the first .js response of a load has had the script injected, and cleared by
     * reloadGame. While it is true, no further injection happens and the listed load errors no
     * longer open the retry dialog.
     */
    public volatile boolean gamePaused = false;
    public volatile boolean destroyed = false;
    /**
     * True only while a GameViewHandler builds its extra view in setupViews; guardWindow returns
     * null during that span.
     */
    public boolean addingBanner = false;

    /**
     * Serialized as JSON to preferences under appUserInfo and cached in the static userInfo; the
     * setters return this so saveUserInfo can chain them.
     */
    public static class UserInfo implements Serializable {

        public String userId;

        public String getUserId() {
            return userId;
        }

        public UserInfo setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        // Only the user id is kept.
        public UserInfo setNickname(String nickname) {
            return this;
        }

        public UserInfo setAvatarUrl(String avatarUrl) {
            return this;
        }
    }

    public H5GameService(@NonNull H5GameActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs after the permissions are granted. It copies the launch extras into fields via
     * restoreState, then builds the views once a user is available. If no user is stored,
     * withUserInfo shows an error and the views are never built.
     */
    public void initGame(H5GameActivity activity) {
        Intent intent = activity.getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                restoreState(bundle);
            }
        }
        withUserInfo(activity, new Consumer<UserInfo>() {
            @Override
            public void accept(UserInfo userInfo) {
                setupViewsOf(H5GameService.this, activity, userInfo);
            }
        });
    }

    /**
     * Warns before reloading when a round was opened but its score has not been submitted; the
     * confirm button reloads and cancel leaves the game as it is. The check is skipped while the
     * activity is finishing.
     */
    public void refresh() {
        if (AppUtil.isFinishing(this.activity)) return;
        if (this.hasPendingScore()) {
            new AlertDialog.Builder(this.activity)
                    .setTitle("成绩没有提交")
                    .setMessage("您的本轮游戏成绩尚未提交，确定刷新？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            refreshGame(H5GameService.this);
                        }
                    })
                    .setNegativeButton("取消", null).setCancelable(false).show();
        } else {
            this.reloadGame();
        }
    }

    /**
     * The paused flag must be cleared before the reload so the reloaded page's first script gets
     * the injected prefix again; clearing it also hides any banner. Dropping the token means a
     * reload abandons the current round without warning later.
     */
    public final void reloadGame() {
        this.setPaused(false);
        this.clearSessionToken();
        this.webView.reload();
    }

    public boolean hasPendingScore() {
        return sessionToken != null;
    }

    /**
     * Opens a RankDialog for the given mode and key; nothing happens when no config can be
     * obtained.
     */
    public void showGameView(final String key, final int mode) {
        LogUtil.info("cyvaZaService", "游戏播放：{}, {}", key, mode);
        H5GameService.withGameConfig(this.activity, new Consumer<H5GameConfig>() {
            @Override
            public void accept(H5GameConfig h5GameConfig) {
                new RankDialog(getActivity(H5GameService.this), H5GameService.this, h5GameConfig, mode, key).show();
            }
        });
    }

    /**
     * Echoes mode and gameId back to the page under key as the message parameters, then logs them.
     */
    public void reportGamePlay(final String key, final int mode, String gameId) {
        this.dispatchToJs(key, mode, gameId);
        LogUtil.info("cyvaZaService", "游戏播放：{}, {}, {}", key, mode, gameId);
    }

    public void clearSessionToken() {
        this.sessionToken = null;
    }

    /**
     * Starts a round locally: the current time in milliseconds, as a decimal string, becomes the
     * session token, so exit and refresh start warning. The page then gets the key with no
     * parameters.
     */
    public void openGame(final String key) {
        this.sessionToken = String.valueOf(System.currentTimeMillis());
        this.handleOpenResult(true, "开局成功", key, this.sessionToken);
    }

    /**
     * The request carries the score, openGameId and silent flag; the ranking goes to the current
     * gameId. holder is filled with the config once it is obtained.
     */
    public void submitScore(final String key, final long score, final boolean silent) {
        final GameHolder<H5GameConfig> holder = new GameHolder<>(null);
        final H5GameListener.GameScoreInfo request = new H5GameListener.GameScoreInfo();
        request.setScore(score);
        request.setOpenGameId(this.openGameId);
        request.setSilent(silent);
        final H5GameListener.SubmitRankingCallback callback = new H5GameListener.SubmitRankingCallback() {
            @Override
            public void onResult(H5GameListener.ScoreRankInfo rankResult) {
                // Silent submissions still report the rank to the page, but they keep the session
                // token and show no toast. A non-silent result clears the token, so exit and
                // refresh stop warning.
                if (!silent) {
                    setSessionToken(H5GameService.this, null);
                    Toast.makeText(getActivity(H5GameService.this), "成绩提交成功：" + score, Toast.LENGTH_SHORT).show();
                }
                dispatchRankEvent(key, rankResult);
            }
        };
        H5GameService.withGameConfig(this.activity, new Consumer<H5GameConfig>() {
            @Override
            public void accept(H5GameConfig h5GameConfig) {
                holder.set(h5GameConfig);
                h5GameConfig.getGameHandler().submitRanking(getGameId(H5GameService.this), request, callback);
            }
        });
    }

    /**
     * Asks the handler to show its own ranking dialog for the current game; the callback object
     * passed has no overrides, so any result it reports is dropped.
     */
    public void showRankDialog() {
        H5GameService.withGameConfig(this.activity, new Consumer<H5GameConfig>() {
            @Override
            public void accept(H5GameConfig h5GameConfig) {
                h5GameConfig.getGameHandler().showRankDialog(getGameId(H5GameService.this), new H5GameListener.RankDialogCallback() {
                });
            }
        });
    }

    /**
     * Launch-in-progress flag. startGame sets it; missing parameters, a failed login, a failed
     * game-data fetch and destroy clear it. While it is set, startGame only shows a toast.
     */
    public static volatile boolean sdkInitializing;
    /**
     * Turned off by a failed login and back on by a successful one; while it is false,
     * getGameConfig returns null, so every withGameConfig call is skipped.
     */
    public static boolean sdkEnabled = true;
    /**
     * Process-wide cache of the config, filled by saveGameConfig or lazily decoded from
     * preferences in getGameConfig.
     */
    public static H5GameConfig memoryGameConfig;
    /**
     * Process-wide cache of the logged-in user; withUserInfo fills it from preferences on first
     * use.
     */
    public static UserInfo userInfo;
    /**
     * In-memory copy of the player's game data, used instead of preferences when the config asks
     * for memory game data. It is empty after a process restart, which restoreState checks for.
     */
    public static volatile String savedUserGameData;

    public static String getSavedUserGameData() {
        return savedUserGameData;
    }

    public static String setSavedUserGameData(String savedUserGameData) {
        H5GameService.savedUserGameData = savedUserGameData;
        return savedUserGameData;
    }

    /**
     * These static accessors let the separate callback and listener classes read and set this
     * instance's state; each setter returns the value it stored.
     */
    public static String setUrl(H5GameService service, String url) {
        service.url = url;
        return url;
    }

    public static String getUrl(H5GameService service) {
        return service.url;
    }

    public static H5GameActivity getActivity(H5GameService service) {
        return service.activity;
    }

    public static int setGameMode(H5GameService service, int gameMode) {
        service.gameMode = gameMode;
        return gameMode;
    }

    public static String setOpenGameId(H5GameService service, String openGameId) {
        service.openGameId = openGameId;
        return openGameId;
    }

    public static String setGameId(H5GameService service, String gameId) {
        service.gameId = gameId;
        return gameId;
    }

    public static String getGameId(H5GameService service) {
        return service.gameId;
    }

    public static String setSessionToken(H5GameService service, String sessionToken) {
        service.sessionToken = sessionToken;
        return sessionToken;
    }

    public static WebView getWebView(H5GameService service) {
        return service.webView;
    }

    public static Handler getHandler(H5GameService service) {
        return service.handler;
    }

    public static boolean isDestroyedOf(H5GameService service) {
        return service.destroyed;
    }

    public static boolean isGamePausedOf(H5GameService service) {
        return service.isGamePaused();
    }

    public static boolean setAddingBanner(H5GameService service, boolean addingBanner) {
        service.addingBanner = addingBanner;
        return addingBanner;
    }

    public static ViewGroup getBannerContainer(H5GameService service) {
        return service.bannerContainer;
    }

    public static String getInjectScript(H5GameService service, String userId) {
        return service.buildInjectScript(userId);
    }

    public static void refreshGame(H5GameService service) {
        service.reloadGame();
    }

    public static void setupViewsOf(H5GameService service, H5GameActivity activity, UserInfo userInfo) {
        service.setupViews(activity, userInfo);
    }

    /**
     * Returns the cached user, or loads it from preferences once. A missing or unparsable entry
     * counts as not logged in: inside the game activity a code-1 dialog closes it, elsewhere a
     * long toast is shown. The consumer runs only when a user exists.
     */
    public static void withUserInfo(Activity activity, Consumer<UserInfo> consumer) {
        if (userInfo == null) {
            UserInfo info = null;
            try {
                String json = SpUtil.getString(activity, "appUserInfo");
                info = GsonUtil.fromJson(json, UserInfo.class);
            } catch (Exception e) {
            }
            if (info == null) {
                if (activity instanceof H5GameActivity) {
                    showErrorAndExit(activity, 1, "请使用H5GameSdk.login方法登录当前用户！");
                } else {
                    Toast.makeText(activity, "请使用H5GameSdk.login方法登录当前用户！", Toast.LENGTH_LONG).show();
                }
                return;
            }
            userInfo = info;
        }
        consumer.accept(userInfo);
    }

    public static void showInfoDialog(Activity activity, final String msg, final Runnable onClick) {
        showMessageDialog(activity, msg, null, onClick);
    }

    /**
     * Builds the page call that seeds local storage with the saved game data, placing the
     * JsEncoder output inside a double-quoted JS string. getSavedGameData throws when there is no
     * data, and buildInjectScript catches that.
     */
    public final String getInitScript() {
        String gameSaveData = getSavedGameData();
        LogUtil.info("cyvaZaService", "游戏，初始化H5游戏用户数据：" + gameSaveData);
        return "window.initLocalStorageServerData(\"" + JsEncoder.encode(gameSaveData) + "\");";
    }

    public void clearMemoryConfig() {
        memoryGameConfig = null;
    }

    /**
     * The activity's normal dispatch runs first and its result is returned unchanged. Forwarding
     * to the handler is only a side channel, and any exception from it is logged so touch handling
     * carries on.
     */
    public boolean handleTouchEvent(final MotionEvent event) {
        boolean handled = this.activity.superDispatchTouchEvent(event);
        try {
            if (this.touchActions.contains(event.getAction())) {
                withGameConfig(this.activity, new Consumer<H5GameConfig>() {
                    @Override
                    public void accept(H5GameConfig h5GameConfig) {
                        H5GameListener h5GameHandler = h5GameConfig.getGameHandler();
                        if (h5GameHandler instanceof TouchAwareGameHandler) {
                            ((TouchAwareGameHandler) h5GameHandler).dispatchTouchEvent(event);
                        }
                    }
                });
            }
        } catch (Exception e) {
            Log.e("cyvaZaService", e.getMessage(), e);
        }
        return handled;
    }

    /**
     * Returns null while the handler's extra view is being added, and otherwise the given window
     * unchanged.
     */
    public Window guardWindow(Window window) {
        return this.addingBanner ? null : window;
    }

    /**
     * Launch chain: login thread, then LaunchGameTask, LaunchGameConsumer, loadGameData,
     * GameDataCallback, openGame, GameDataSuccessCallback and finally launchH5Game. The flag is
     * raised before the parameter check, so a second tap cannot start a second launch. The
     * empty-openGameId path lowers it again; gameId is not checked.
     */
    public static void startGame(Activity activity, int gameMode, String gameId, String openGameId) {
        if (sdkInitializing) {
            Toast.makeText(activity, "游戏启动中，请稍候...", Toast.LENGTH_SHORT).show();
            return;
        }
        sdkInitializing = true;
        if (StringUtil.isEmpty(openGameId)) {
            sdkInitializing = false;
            Toast.makeText(activity, "游戏参数缺失(1)", Toast.LENGTH_SHORT).show();
            return;
        }
        loginThen(activity, new LaunchGameTask(activity, gameMode, gameId, openGameId));
    }

    /**
     * The login request runs on a new thread; LoginResultRunnable later runs onSuccess on the UI
     * thread, and only if the login succeeded.
     */
    public static void loginThen(Activity activity, Runnable onSuccess) {
        new LoginRequestThread(activity, onSuccess).start();
    }

    /**
     * Joins the bridge script, the init script and two global assignments, each ended by a
     * semicolon and newline. This is called from request interception, off the UI thread, so a
     * failure posts its closing dialog to the UI thread. A missing asset or missing saved data
     * logs the error and returns an empty string, which is then still injected as the prefix.
     */
    @NonNull
    public final String buildInjectScript(String appGameUserId) {
        try {
            String bridgeResult = readBridgeScript(activity);
            String initScript = getInitScript();
            String androidUserIdDefineScript = "window.cyvazaAndroidUserId='" + AppUtil.getDeviceId(this.activity) + "'";
            String androidAppGameUserIdDefineScript = "window.cyvazaAndroidAppGameUserId='" + appGameUserId + "'";
            return bridgeResult + ";\n" + initScript + ";\n" + androidUserIdDefineScript + ";\n" + androidAppGameUserIdDefineScript + ";\n";
        } catch (Exception e) {
            Log.e("cyvaZaService", e.getMessage(), e);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (AppUtil.isFinishing(getActivity(H5GameService.this))) {
                        return;
                    }
                    new AlertDialog.Builder(getActivity(H5GameService.this))
                            .setTitle("警告")
                            .setMessage("获取游戏数据错误，请重新打开!")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    getActivity(H5GameService.this).finish();
                                }
                            }).setCancelable(false).show();
                }
            });
            return "";
        }
    }

    // Reads the bridge script from assets; comment lines are dropped unless in debug mode.
    public final String readBridgeScript(Context context) {
        InputStream stream = null;
        try {
            String fileName = "webView_Bridge" + ".js";
            // Falls back to the -mix asset when the plain one is missing; if both are missing, the
            // IOException becomes an IllegalStateException.
            try {
                stream = context.getAssets().open(fileName);
            } catch (FileNotFoundException e) {
                stream = context.getAssets().open("webView_Bridge" + "-mix.js");
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
            StringBuilder builder = new StringBuilder();
            String line;
            do {
                line = reader.readLine();
                // The pattern keeps out whole lines whose first non-blank characters are //: "  //
                // note" is dropped, but "a(); // note" is kept. Every kept line gets a newline, so
                // non-empty output ends with one.
                if (line != null && (AppUtil.isDebug(context) || !line.matches("^\\s*//.*"))) {
                    builder.append(line);
                    builder.append("\n");
                }
            } while (line != null);
            reader.close();
            stream.close();
            return builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalStateException(e);
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                }
            }
        }
    }

    public static void loadGameData(Activity activity, int gameMode, String gameId, String openGameId) {
        fetchGameData(activity, gameMode, gameId, openGameId);
    }

    /**
     * Packs the launch parameters into extras that restoreState reads back in the new activity.
     * The game data is stored in memory or preferences, as the config says, before the activity
     * starts, so getSavedGameData finds it when the first script is injected.
     */
    public static void launchH5Game(Activity activity, int gameMode, String gameId, String openGameId, String userGameData, String url) {
        Intent intent = new Intent(activity, H5GameActivity.class);
        Bundle extras = new Bundle();
        extras.putInt("gameMode", gameMode);
        extras.putString("gameId", gameId);
        extras.putString("openGameId", openGameId);
        extras.putString("userGameData", userGameData);
        Log.i("cyvaZaService", "获取到的数据为：" + userGameData);
        storeUserGameData(activity, userGameData);
        extras.putString("url", url);
        intent.putExtras(extras);
        activity.startActivity(intent);
    }

    public static void startGameActivity(Activity activity, int gameMode, String gameId, String openGameId, String userGameData, String url) {
        launchH5Game(activity, gameMode, gameId, openGameId, userGameData, url);
    }

    /**
     * Reads the handler straight from memoryGameConfig. In the launch chain that field has just
     * been filled by the withGameConfig call that runs LaunchGameConsumer.
     */
    public static void fetchGameData(Activity activity, int gameMode, String gameId, String openGameId) {
        final H5GameListener gameHandler = memoryGameConfig.getGameHandler();
        gameHandler.getUserGameData(gameId, new GameDataCallback(activity, gameMode, gameId, openGameId, gameHandler));
    }

    public void fetchRankData(final String key) {
        H5GameService.withGameConfig(this.activity, new RankConsumer(this, key));
    }

    public void fetchUserGameData(final String key) {
        H5GameService.withGameConfig(this.activity, new UserGameDataConsumer(this, key));
    }

    /**
     * The ad type is passed as mode; the reply reaches the page through notifyAdResult under key.
     */
    public void requestAd(final String key, final int mode) {
        H5GameService.withGameConfig(this.activity, new AdCheckConsumer(this, mode, key));
    }

    /**
     * The page receives a single RankResult object built from score and rank.
     */
    public void onRankResult(final String key, long score, long rank) {
        this.dispatchToJs(key, new RankResult(score, rank));
    }

    /**
     * The page receives the status and message as two parameters.
     */
    public void notifyAdResult(final String key, @NonNull AdResult adResultInfo) {
        this.dispatchToJs(key, adResultInfo.getStatus(), adResultInfo.getMessage());
    }

    /**
     * The container is made visible and positioned before the handler is asked to fill it;
     * hideBanner empties and hides it again whenever the game is unpaused.
     */
    public void showBanner(final String key, BannerConfig bannerViewConfig) {
        this.bannerContainer.setVisibility(View.VISIBLE);
        this.layoutBanner(bannerViewConfig);

        H5GameService.withGameConfig(this.activity, new BannerConsumer(this, key));
    }

    // Places the banner container from the configured "horizontal|vertical" anchor.
    public final void layoutBanner(BannerConfig bannerViewConfig) {
        String horizontal = bannerViewConfig.getHorizontal();
        String vertical = bannerViewConfig.getVertical();
        // -1 means no landscape anchor matched. The params then keep MATCH_PARENT width, the
        // banner height and no gravity or margins.
        int position = -1;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        boolean landscape = ScreenUtil.isLandscape();
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        if (landscape) {
            // Height is screen width divided by 5.5, converted to pixels; the same formula is used
            // in portrait.
            params.height = ScreenUtil.toPixels(ScreenUtil.getScreenWidth() / 5.5F);
            // Margins of half or a full screen width squeeze the MATCH_PARENT width from one or
            // both sides, leaving the banner near its anchor.
            int halfMargin = ScreenUtil.toPixels(ScreenUtil.getScreenWidth() / 2.0F);
            int fullMargin = ScreenUtil.toPixels(ScreenUtil.getScreenWidth() / 1.0F);
            // Keys are "horizontal|vertical". Horizontal 0, 0.5 and 1 mean start, centre and end;
            // vertical 0 means bottom and 1 means top. So "0.5|1" gives 4, top-centre, while
            // "1|0.5" or any other pair falls to default.
            switch (horizontal + "|" + vertical) {
                case "0|0":
                    position = 0;
                    break;
                case "0|1":
                    position = 3;
                    break;
                case "1|0":
                    position = 2;
                    break;
                case "0.5|0":
                    position = 1;
                    break;
                case "0.5|1":
                    position = 4;
                    break;
                case "1|1":
                    position = 5;
                    break;
                default:
                    break;
            }
            if (position == 0) {
                params.gravity = Gravity.BOTTOM | Gravity.START;
                // Before API 17 only left and right margins exist, so the end margin is set as a
                // right margin and the start margin as a left margin.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    params.rightMargin = fullMargin;
                } else {
                    params.setMarginEnd(fullMargin);
                }
            } else if (position == 1) {
                params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    params.leftMargin = halfMargin;
                    params.rightMargin = halfMargin;
                } else {
                    params.setMarginStart(halfMargin);
                    params.setMarginEnd(halfMargin);
                }
            } else if (position == 2) {
                params.gravity = Gravity.BOTTOM | Gravity.END;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    params.setMarginStart(fullMargin);
                } else {
                    params.leftMargin = fullMargin;
                }
            } else if (position == 3) {
                params.gravity = Gravity.TOP | Gravity.START;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    params.setMarginEnd(fullMargin);
                } else {
                    params.rightMargin = fullMargin;
                }
            } else if (position == 4) {
                params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    params.leftMargin = halfMargin;
                    params.rightMargin = halfMargin;
                } else {
                    params.setMarginStart(halfMargin);
                    params.setMarginEnd(halfMargin);
                }
            } else if (position == 5) {
                params.gravity = Gravity.TOP | Gravity.END;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    params.setMarginStart(fullMargin);
                } else {
                    params.leftMargin = fullMargin;
                }
            }
        } else {
            // In portrait only vertical counts: 0 is bottom, 0.5 centre and 1 top. Horizontal is
            // ignored and the banner spans the full width.
            params.height = ScreenUtil.toPixels(ScreenUtil.getScreenWidth() / 5.5F);
            if ("0".equals(vertical)) {
                params.gravity = Gravity.BOTTOM;
            } else if ("0.5".equals(vertical)) {
                params.gravity = Gravity.CENTER;
            } else if ("1".equals(vertical)) {
                params.gravity = Gravity.TOP;
            }
        }
        this.bannerContainer.setLayoutParams(params);
    }

    /**
     * If a JsResult is given, the OK button confirms it, which releases the page's waiting alert;
     * onClick runs afterwards.
     */
    public void showDialogWithCallback(String msg, final JsResult listener, Runnable onClick) {
        showMessageDialog(this.activity, msg, listener, onClick);
    }

    public void showDialog(final String msg, final Runnable onClick) {
        showDialogWithCallback(msg, null, onClick);
    }

    public void dispatchUserGameData(final String key, String data) {
        this.dispatchToJs(key, data);
    }

    public void dispatchRankEvent(final String key, H5GameListener.ScoreRankInfo rank) {
        this.dispatchToJs(key, rank);
    }

    public void dispatchAdStatus(final String key, int success, String message) {
        this.dispatchToJs(key, success, message);
    }

    /**
     * Posts to the WebView so loadUrl runs on the UI thread whichever thread calls this. The
     * params are serialized to JSON, single quotes are backslash-escaped, the result is
     * JsEncoder-encoded, and bmh.dispatchMessageFromNative is called with the key and that text,
     * both single-quoted. If webView is still null, the resulting exception is caught and logged.
     */
    public final void dispatchToJs(final String key, final Object... params) {
        try {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    String dispatchMessage = GsonUtil.toJson(params);
                    dispatchMessage = dispatchMessage.replace("'", "\\'");
                    dispatchMessage = String.format("'%s', '%s'", key, JsEncoder.encode(dispatchMessage));
                    if (AppUtil.isDebug(getActivity(H5GameService.this))) {
                        LogUtil.info("cyvaZaService", "游戏，传输给H5游戏参数：" + dispatchMessage);
                    }
                    getWebView(H5GameService.this).loadUrl("javascript:bmh.dispatchMessageFromNative(" + dispatchMessage + ")");
                }
            });
        } catch (Exception e) {
            LogUtil.error("cyvaZaService", e.getMessage());
        }
    }

    /**
     * Always true here, so handleBackPress takes its first branch and the exit toast uses the
     * short text.
     */
    public boolean isScoreOptional() {
        return true;
    }

    /**
     * With a pending score, a confirm dialog decides. Without one, the close button (secondAction
     * true) finishes at once, while the back key needs two presses within 2000 ms through
     * showExitToast.
     */
    public void handleBackPress(boolean secondAction) {
        if (AppUtil.isFinishing(this.activity)) return;
        if (isScoreOptional()) {
            if (this.hasPendingScore()) {
                new AlertDialog.Builder(this.activity)
                        .setTitle("成绩没有提交")
                        .setMessage("您的本轮游戏成绩尚未提交，是否退出？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getActivity(H5GameService.this).finish();
                            }
                        })
                        .setNegativeButton("取消", null).setCancelable(false).show();
                return;
            } else if (secondAction) {
                this.activity.finish();
                return;
            }
        } else {
            if (secondAction) {
                this.activity.finish();
                return;
            }
        }
        showExitToast(isScoreOptional() ? "再按一次退出" : "         再按一次退出，\n记得提交成绩后再退出哦！");
    }

    public final boolean isGamePaused() {
        return this.gamePaused;
    }

    /**
     * Unpausing also hides and empties the banner container, and that needs a config to be
     * available.
     */
    public void setPaused(boolean gamePaused) {
        this.gamePaused = gamePaused;
        if (!gamePaused) {
            hideBanner();
        }
    }

    /**
     * On success the page receives only the key with no parameters; the session token is not sent.
     * On failure a long toast is shown and the page gets no reply.
     */
    public void handleOpenResult(boolean success, String message, final String key, String sessionToken) {
        if (!success) {
            Toast.makeText(this.activity, "开局失败，本轮游戏成绩将无法提交：" + message, Toast.LENGTH_LONG).show();
        } else {
            this.dispatchToJs(key);
        }
    }

    /**
     * Any single denial returns false; an empty array counts as all granted.
     */
    public final boolean isAllPermissionsGranted(int[] grantResults) {
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    /**
     * A denial leads to a code-2 dialog whose button opens this app's settings page and then
     * finishes the activity.
     */
    public void onRequestPermissionsResult(int[] grantResults) {
        if (this.isAllPermissionsGranted(grantResults)) {
            this.initGame(this.activity);
        } else {
            showErrorAndExit(activity, 2, "请允许相关权限！");
        }
    }

    /**
     * Runs on the UI thread and skips the dialog when the activity is finishing; in that case
     * neither the JsResult nor onDismiss is called. The dialog cannot be cancelled, so OK is the
     * only way out.
     */
    public static void showMessageDialog(final Activity activity, final String message, final JsResult callback, final Runnable onDismiss) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (AppUtil.isFinishing(activity)) {
                    return;
                }
                new AlertDialog.Builder(activity).setTitle("提示")
                        .setMessage(message).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback != null) {
                            callback.confirm();
                        }
                        if (onDismiss != null) {
                            onDismiss.run();
                        }
                    }
                }).setCancelable(false).show();
            }
        });
    }

    /**
     * The memory cache is set before the config is persisted, so it works at once in this process,
     * and getGameConfig can decode it again after a restart.
     */
    public static void saveGameConfig(Context context, H5GameConfig conf) {
        Preconditions.checkNotNull(conf, "H5GameConfig不能为null");
        memoryGameConfig = conf;
        SpUtil.putString(context, "h5GameConfig", GameConfigCodec.encode(conf));
    }

    /**
     * All four fields must be non-empty, although only the user id ends up stored; the cache is
     * updated before the preferences write.
     */
    public static void saveUserInfo(Context context, GameUser user) {
        Preconditions.checkNotNull(user, "登录游戏平台的用户不能为null");
        Preconditions.checkNotEmpty(user.getUserId(), "登录游戏平台的用户ID不能为空");
        Preconditions.checkNotEmpty(user.getNickname(), "登录游戏平台的用户昵称不能为空");
        Preconditions.checkNotEmpty(user.getAvatarUrl(), "登录游戏平台的用户头像不能为空");
        UserInfo userInfo = new UserInfo().setUserId(user.getUserId()).setNickname(user.getNickname()).setAvatarUrl(user.getAvatarUrl());
        H5GameService.userInfo = userInfo;
        SpUtil.putString(context, "appUserInfo", GsonUtil.toJson(userInfo));
    }

    /**
     * A null becomes "{}" before the check. An empty string shows an error dialog, and its button
     * closes the activity only when it is the game activity. Otherwise the data goes to the static
     * field or to preferences, as isUseMemoryGameData says.
     */
    public static void storeUserGameData(final Activity activity, String data) {
        if (data == null) {
            data = "{}";
        }
        if (StringUtil.isEmpty(data)) {
            Exception e = new Exception("saveSPUserGameData empty " + Thread.currentThread().getName());
            Log.i("cyvaZaService", e.getMessage(), e);
            new AlertDialog.Builder(activity)
                    .setTitle("错误")
                    .setMessage("无效的游戏数据")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (activity instanceof H5GameActivity) {
                                activity.finish();
                            }
                        }
                    }).setCancelable(false).show();
            return;
        }
        final String finalData = data;
        withGameConfig(activity, new Consumer<H5GameConfig>() {
            @Override
            public void accept(H5GameConfig h5GameConfig) {
                if (h5GameConfig.isUseMemoryGameData()) {
                    setSavedUserGameData(finalData);
                } else {
                    SpUtil.saveString(activity, "savedUserGameData", finalData, true);
                }
            }
        });
    }

    /**
     * Clears both stores, whichever one the config uses.
     */
    public static void removeSavedUserGameData(Context context) {
        SpUtil.remove(context, "savedUserGameData");
        H5GameService.savedUserGameData = null;
        Log.i("cyvaZaService", "removeSPUserGameData");
    }

    /**
     * Enables JavaScript, DOM storage, database and file access, and lets media play without a
     * gesture. It then registers JsBridge as gameBridge_core, the WebViewClient that injects
     * scripts, and a chrome client that logs console output and turns alerts into native dialogs.
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void configureWebView(WebView webView, UserInfo userInfo) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAllowFileAccess(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }
        // Debugging is switched on only when the app is in debug mode and the class's simple name
        // still equals "H5GameService"; otherwise the repeating task below keeps it off.
        if (AppUtil.isDebug(this.activity) && "H5GameService".equals(H5GameService.class.getSimpleName())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                WebView.setWebContentsDebuggingEnabled(true);
                android.webkit.WebView.setWebContentsDebuggingEnabled(true);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Keeps WebView debugging switched off, re-applied every second.
                Runnable keepDebuggingOff = new Runnable() {
                    // The runnable posts itself again through this reference, so it keeps running
                    // until destroy removes all callbacks from the handler.
                    Runnable self = this;

                    @Override
                    public void run() {
                        WebView.setWebContentsDebuggingEnabled(false);
                        android.webkit.WebView.setWebContentsDebuggingEnabled(false);
                        getHandler(H5GameService.this).postDelayed(self, 1000);
                    }
                };
                this.handler.postDelayed(keepDebuggingOff, 1000);
            }
        }
        this.bridge = new JsBridge(this.activity, this);
        webView.addJavascriptInterface(this.bridge, "gameBridge_core");
        webView.setWebViewClient(new H5WebViewClient(this, userInfo));
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                LogUtil.error("cyvaZaConsole", "{}:{} sourceId:{}", consoleMessage.message(), consoleMessage.lineNumber(), consoleMessage.sourceId());
                // Returning true marks each console message as handled after it has been logged as
                // an error.
                return true;
            }

            @Override
            public boolean onJsAlert(WebView webView, String url, final String message, JsResult result) {
                // Returning true and handing over the JsResult keeps the page's alert waiting
                // until the native dialog's OK confirms it.
                showDialogWithCallback(message, result, null);
                return true;
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                // Before API 23 onReceivedHttpError (marked RequiresApi M) is not delivered, so a
                // title containing 404, 500 or Error blanks the page instead.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && s != null) {
                    if (s.contains("404") || s.contains("500") || s.contains("Error")) {
                        webView.loadUrl("about:blank");
                    }
                }
            }
        });
    }

    /**
     * The consumer runs synchronously, and only when a config exists; otherwise getGameConfig has
     * already shown the reason and nothing else happens.
     */
    public static void withGameConfig(Activity activity, @NonNull Consumer<H5GameConfig> consumer) {
        H5GameConfig config = getGameConfig(activity);
        if (config != null) {
            consumer.accept(config);
        }
    }

    /**
     * Assigns bannerContainer and webView, so it must run before any banner, dispatch or reload
     * call. The orientation is set and the injecting client installed before loadUrl, so the very
     * first requests are intercepted.
     */
    public final void setupViews(H5GameActivity activity, UserInfo userInfo) {
        activity.setContentView(R.layout.activity_h5_game);
        this.bannerContainer = activity.findViewById(R.id.banner_container);
        WebView webView = (WebView) activity.findViewById(R.id.wvGameMain);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        this.bindWebView(webView);
        if (this.gameMode == 2) {
            this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        this.configureWebView(webView, userInfo);
        webView.loadUrl(this.url);
        activity.findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                H5GameService.this.handleBackPress(true);
            }
        });
        activity.findViewById(R.id.btnRefresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                H5GameService.this.refresh();
            }
        });
        final ViewGroup rooView = activity.findViewById(R.id.rootView);
        // A GameViewHandler may add its own view to rooView; addingBanner is raised around
        // createView and lowered in finally, even if createView throws.
        withGameConfig(this.activity, new Consumer<H5GameConfig>() {
            @Override
            public void accept(H5GameConfig h5GameConfig) {
                if (AppUtil.isFinishing(getActivity(H5GameService.this))) {
                    return;
                }
                H5GameListener h5GameHandler = h5GameConfig.getGameHandler();
                if (h5GameHandler instanceof GameViewHandler) {
                    setAddingBanner(H5GameService.this, true);
                    try {
                        View view = ((GameViewHandler) h5GameHandler).createView(rooView.getContext());
                        if (view != null) {
                            rooView.addView(view);
                        }
                    } finally {
                        setAddingBanner(H5GameService.this, false);
                    }
                }
            }
        });
    }

    public H5GameService bindWebView(WebView webView) {
        this.webView = webView;
        return this;
    }

    /**
     * Action 0 finishes at once. Any other action shows "message(code:action)", so code 2 ends in
     * "(code:2)", and OK finishes the activity; action 2 opens this app's settings page first.
     */
    public static void showErrorAndExit(final Activity activity, final int action, final String message) {
        if (action == 0) {
            activity.finish();
        } else {
            final String text = StringUtil.format("{}(code:{})", message, action);
            showInfoDialog(activity, text, new Runnable() {
                @Override
                public void run() {
                    if (action == 2) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivityForResult(intent, 1001);
                    }
                    activity.finish();
                }
            });
        }
    }

    public void showInjectedAlert(final String message) {
        this.showDialog(message, null);
    }

    /**
     * Empties and hides the container, but only when a config is available.
     */
    public void hideBanner() {
        withGameConfig(this.activity, new Consumer<H5GameConfig>() {
            @Override
            public void accept(H5GameConfig h5GameConfig) {
                getBannerContainer(H5GameService.this).setVisibility(View.GONE);
                getBannerContainer(H5GameService.this).removeAllViews();
            }
        });
    }

    /**
     * Sends the data to the handler, whose result is ignored, and also stores it locally, so a
     * reload's init script seeds the newest data.
     */
    public void saveGameData(final String data) {
        withGameConfig(this.activity, new Consumer<H5GameConfig>() {
            @Override
            public void accept(H5GameConfig h5GameConfig) {
                h5GameConfig.getGameHandler().saveUserGameData(getGameId(H5GameService.this), data, new H5GameListener.SaveGameDataCallback() {
                    @Override
                    public void onResult(boolean success, String errorMessage) {

                    }
                });
            }
        });

        storeUserGameData(this.activity, data);
    }

    /**
     * When the config keeps game data in memory and that data is empty, the dialog says the app
     * was cleared in the background and closes the activity; the fields then stay unset. An empty
     * url after copying the extras also leads to a closing dialog.
     */
    public void restoreState(final Bundle bundle) {
        withGameConfig(this.activity, new Consumer<H5GameConfig>() {
            @Override
            public void accept(H5GameConfig h5GameConfig) {
                if (h5GameConfig.isUseMemoryGameData() && StringUtil.isEmpty(getSavedUserGameData())) {
                    new AlertDialog.Builder(getActivity(H5GameService.this))
                            .setTitle("错误")
                            .setMessage("由于app被后台清理，需要重新加载游戏")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    getActivity(H5GameService.this).finish();
                                }
                            }).setCancelable(false).show();
                    return;
                }
                setGameId(H5GameService.this, bundle.getString("gameId"));
                setGameMode(H5GameService.this, bundle.getInt("gameMode"));
                setOpenGameId(H5GameService.this, bundle.getString("openGameId"));
                setUrl(H5GameService.this, bundle.getString("url"));
                if (StringUtil.isEmpty(getUrl(H5GameService.this))) {
                    new AlertDialog.Builder(getActivity(H5GameService.this))
                            .setTitle("提示")
                            .setMessage("出现错误，请重新打开游戏")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    getActivity(H5GameService.this).finish();
                                }
                            }).setCancelable(false).show();
                }
            }
        });
    }

    /**
     * Reads from memory or preferences, as the config says. It never returns empty: a missing
     * config or missing data throws IllegalArgumentException.
     */
    @NonNull
    public final String getSavedGameData() {
        H5GameConfig h5GameConfig = getGameConfig(this.activity);
        if (h5GameConfig == null) {
            throw new IllegalArgumentException("获取游戏数据失败2，Version:1.0.0.45");
        }
        String savedUserGameData;
        if (h5GameConfig.isUseMemoryGameData()) {
            savedUserGameData = H5GameService.savedUserGameData;
        } else {
            savedUserGameData = SpUtil.getStringOrDefault(this.activity, "savedUserGameData", null);
        }
        if (StringUtil.isEmpty(savedUserGameData)) {
            throw new IllegalArgumentException("获取游戏数据失败，Version:1.0.0.45");
        }
        return savedUserGameData;
    }

    /**
     * For example, presses at 0 and 1500 ms finish the activity. Presses at 0 and 2500 ms only
     * show the toast again and restart the 2000 ms window.
     */
    public final void showExitToast(String toastText) {
        if (System.currentTimeMillis() - this.lastBackPressTime < 2000) {
            this.activity.finish();
        } else {
            this.lastBackPressTime = System.currentTimeMillis();
            Toast.makeText(this.activity, toastText, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Marks the service destroyed first, so request interception stops injecting. It then clears
     * the launch flag, drops the repeating debugging task, deletes the saved game data, and
     * destroys the WebView after detaching its clients.
     */
    public void destroy() {
        this.destroyed = true;
        sdkInitializing = false;
        this.handler.removeCallbacksAndMessages(null);
        removeSavedUserGameData(this.activity);
        WebView webView = this.webView;
        if (webView != null) {
            webView.stopLoading();
            this.webView.setWebChromeClient(null);
            this.webView.setWebViewClient(null);
            this.webView.destroy();
        }
    }

    /**
     * Synchronized on the config class so concurrent callers decode the stored config only once.
     * Returns null with a toast while the SDK is disabled, and null with an init error when
     * nothing was ever saved; otherwise it caches and returns the decoded config.
     */
    @Nullable
    public static H5GameConfig getGameConfig(Activity activity) {
        synchronized (H5GameConfig.class) {
            if (!sdkEnabled) {
                Toast.makeText(activity, new String(GsonUtil.fromJson("[-25,-114,-81,-27,-94,-125,-27,-120,-99,-27,-89,-117,-27,-116,-106,-23,-108,-103,-24,-81,-81,49]", byte[].class)), Toast.LENGTH_SHORT).show();
                return null;
            }
            if (memoryGameConfig == null) {
                String savedData = SpUtil.getString(activity, "h5GameConfig");
                if (savedData == null) {
                    if (activity instanceof H5GameActivity) {
                        showErrorAndExit(activity, 1, "请使用H5GameSdk.init方法初始化！");
                    } else {
                        Toast.makeText(activity, "请使用H5GameSdk.init方法初始化！", Toast.LENGTH_LONG).show();
                    }
                    return null;
                }
                memoryGameConfig = GameConfigCodec.decode(savedData);
                Log.i("cyvaZaService", "UseMemoryGameData： " + memoryGameConfig.isUseMemoryGameData());
            }
            return memoryGameConfig;
        }
    }

    public static boolean setSdkEnabled(boolean sdkEnabled) {
        H5GameService.sdkEnabled = sdkEnabled;
        return sdkEnabled;
    }
}
