/*
 * Connects an H5 game platform to a campaign page. startGame stores the chosen game in the static
 * currentGame and registers a new bridge as the game's listener; listener callbacks then fetch ad
 * info, show ads through campaignFragment, load and save game data, and post ad and game events to
 * the server. Because state lives in static fields, currentGame must be set before listener
 * methods run, and onCloseGame clears the game, the ad and the reward callback. playAd opens a
 * reward by setting rewardPending and rewardCallback, and a later ad event closes it.
 */
package app.util;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bx.xmsdk.CampaignFragment;
import com.bx.xmsdk.bean.NFAdBean;
import com.bx.xmsdk.bean.CyvaZaBean;
import com.bx.xmsdk.bean.ResponsBean;

import java.util.HashMap;

import app.network.ApiEndpoints;
import app.network.HttpClient;
import app.network.ResponseCallback;
import h5.game.api.GameUser;
import h5.game.api.H5GameConfig;
import h5.game.service.H5GameService;
import h5game.sdk.api.H5GameListener;
import h5game.sdk.api.PlayAdCallback;

public class H5GameBridge implements H5GameListener {
  /**
   * Set by startGame and read by most listener methods; null after onCloseGame.
   */
  public static CyvaZaBean currentGame = null;
  /**
   * Last ad info parsed from requestGameInfo; its eventReportJson goes into every ad event report.
   */
  public static NFAdBean currentAd = null;
  public static PlayAdCallback rewardCallback = null;
  /**
   * Not assigned in this class; playAd and showRankDialog call it directly.
   */
  public static CampaignFragment campaignFragment = null;

  /**
   * True from showing a reward ad until an ad event of type 6, 8 or 11 settles it through
   * handleRewardStatus.
   */
  public static boolean rewardPending = false;

  /**
   * 上报广告事件
   *
   * @param placeId 广告位id
   * @param logType 广告日志类型
   */
  public static void reportAdEvent(String placeId, int logType) {
    // Reports with error code 0 and an empty message.
    reportAdEventWithError(placeId, logType, 0, "");
  }

  /**
   * 上报广告事件，附带错误码与错误信息
   */
  public static void reportAdEventWithError(String placeId, int logType, int errorCode, String errorMsg) {
    try {
      // With no current game or ad, nothing is posted and no pending reward is settled.
      if (currentGame == null || currentAd == null) {
        return;
      }
      HashMap<String, Object> params = new HashMap<>();
      params.put("placeId", placeId);
      params.put("appKey", SdkConfig.getAppKey());
      params.put("consumerId", SdkConfig.getConsumerId());
      params.put("logType", logType);
      params.put("eventReportJson", currentAd.eventReportJson);
      params.put("errorCode", errorCode);
      params.put("errorMsg", errorMsg);
      params.put("cookie", ApiEndpoints.cookie);

      HttpClient.post(ApiEndpoints.adEventUrl, params,
          new ResponseCallback() {
            @Override public void onResponse(ResponsBean bean) {
              super.onResponse(bean);
            }

            @Override public void onFailure(String errorCode, String errorMsg) {
              super.onFailure(errorCode, errorMsg);
            }
          });
      // Reward handling runs right after the post is issued, without waiting for the server's
      // reply.
      handleRewardStatus(placeId, logType);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static void reportGameStatus(String placeId, final int status) {
    try {
      HashMap<String, Object> params = new HashMap<>();
      params.put("placeId", currentGame.placeId);
      params.put("gameId", currentGame.gameId);
      params.put("userId", currentGame.userId);
      params.put("appKey", SdkConfig.getAppKey());
      params.put("consumerId", SdkConfig.getConsumerId());
      params.put("status", status);
      params.put("cookie", ApiEndpoints.cookie);

      HttpClient.post(ApiEndpoints.gameStatusUrl, params,
          new ResponseCallback() {
            @Override public void onResponse(ResponsBean bean) {
              super.onResponse(bean);
            }

            @Override public void onFailure(String errorCode, String errorMsg) {
              super.onFailure(errorCode, errorMsg);
            }
          });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Type 6 clears the flag, reports status 1 and pays out; types 8 and 11 clear it, report 0 and
   * fail with the fixed message; other types leave it pending. Clearing first means a repeated
   * type 6 event cannot pay twice.
   */
  public static void handleRewardStatus(String placeId, int logType) {
    if (rewardPending) {
      if (logType == 6) {
        rewardPending = false;
        reportGameStatus(placeId, 1);
        rewardCallback.onReward();
      } else if (logType == 8 || logType == 11) {
        rewardPending = false;
        reportGameStatus(placeId, 0);
        rewardCallback.onFail("奖励暂时发放完了，请稍后再来!");
      }
    }
  }

  /**
   * Sends the app, consumer and current game ids as a GET; the caller's callback receives the ad
   * info.
   */
  public final void requestGameInfo(final ResponseCallback callback) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("appKey", SdkConfig.getAppKey());
    params.put("consumerId", SdkConfig.getConsumerId());
    params.put("placeId", currentGame.placeId);
    params.put("gameId", currentGame.gameId);
    params.put("userId", currentGame.userId);

    HttpClient.get(ApiEndpoints.adInfoUrl, params, callback);
  }

  @Override
  public void checkAd(final int slotType, final CheckAdCallback callback) {
    Logger.log("MyH5GameListener", "checkAd");
    try {
      requestGameInfo(new ResponseCallback() {
        @Override public void onData(String data) {
          if (!TextUtils.isEmpty(data)) {
            try {
              currentAd = GsonHelper.getInstance().fromJson(data, NFAdBean.class);
              // requestId is the current time in milliseconds as a string.
              currentAd.requestId = String.valueOf(System.currentTimeMillis());
              final boolean hasReward = currentAd.hasAdvert == 1;
              if (hasReward) {
                reportAdEvent(currentGame.placeId, 1);
                reportAdEvent(currentGame.placeId, 10);
              }
              callback.onResult(hasReward);
              return;
            } catch (Exception e) {
            }
          }
          callback.onResult(false);
        }

        @Override public void onFailure(String errorCode, String errorMsg) {
          super.onFailure(errorCode, errorMsg);
          callback.onResult(false);
        }
      });
    } catch (Exception e) {
      callback.onResult(false);
    }
  }

  /**
   * Passes the reply's "gameData" field as a string, or null when the data or field is missing; a
   * failed request calls onFailure("").
   */
  @Override public void getUserGameData(String key, final GameDataCallback callback) {
    Logger.log("MyH5GameListener", "getUserGameData" + key);

    try {
      HashMap<String, Object> params = new HashMap<>();
      params.put("placeId", currentGame.placeId);
      params.put("gameId", currentGame.gameId);
      params.put("userId", currentGame.userId);
      params.put("appKey", SdkConfig.getAppKey());
      HttpClient.get(ApiEndpoints.userGameDataUrl, params,
          new ResponseCallback() {
            @Override public void onData(String data) {
              if (!TextUtils.isEmpty(data)) {
                HashMap reply =
                    GsonHelper.getInstance().fromJson(data, HashMap.class);
                Object gameData = reply.get("gameData");
                if (gameData != null) {
                  callback.onSuccess(String.valueOf(gameData));
                  return;
                }
              }
              callback.onSuccess(null);
            }

            @Override public void onFailure(String errorCode, String errorMsg) {
              super.onFailure(errorCode, errorMsg);
              callback.onFailure("");
            }
          });
    } catch (Exception e) {
      callback.onSuccess(null);
    }
  }

  @Override public void getUserScoreRank(String key, final ScoreRankCallback callback) {
    Logger.log("MyH5GameListener", "getUserScoreRank");
    // The result is fixed at score 9999 and rank 100 whatever the key.
    final UserScoreInfo userScoreInfo = new UserScoreInfo();
    userScoreInfo.setScore(9999L);
    userScoreInfo.setRank(100L);
    callback.onResult(userScoreInfo);
  }

  /**
   * When the game carries a callBack name, sends the current game as JSON to the page's webBridge,
   * then clears the shared state so later calls see no game.
   */
  @Override public void onCloseGame() {
    try {
      if (currentGame != null && !TextUtils.isEmpty(currentGame.callBack)
          && campaignFragment != null) {
        campaignFragment.webBridge.invokeCallback(currentGame.callBack, GsonHelper.getInstance().toJson(
            currentGame));
      }
      rewardCallback = null;
      currentGame = null;
      currentAd = null;
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override public void openGame(String gameId, OpenGameCallback callback) {
    Logger.log("MyH5GameListener", "openGame");
    // The URL is ApiEndpoints.gameUrl with currentGame.gameId appended.
    callback.onSuccess(ApiEndpoints.gameUrl + currentGame.gameId);
  }

  /**
   * Shows a ready ad at once, reporting event 2; otherwise fetches ad info first and, if an ad
   * exists, shows it and reports events 1, 2 and 10. No ad, a failed request or any error calls
   * onFail with the fixed message.
   */
  @Override public void playAd(final int slotType, final int busType, final PlayAdCallback callback) {
    Logger.log("MyH5GameListener", "showAd");
    try {
      if (currentAd != null && currentAd.hasAdvert == 1) {
        // Set before showAd so an ad event fired while the ad shows finds the pending reward.
        rewardPending = true;
        rewardCallback = callback;
        campaignFragment.showAd(GsonHelper.getInstance().toJson(currentAd),
            "");
        reportAdEvent(currentGame.placeId, 2);
      } else {
        requestGameInfo(new ResponseCallback() {
          @Override public void onData(String data) {
            if (!TextUtils.isEmpty(data)) {
              try {
                NFAdBean adBean =
                    GsonHelper.getInstance().fromJson(data, NFAdBean.class);
                // Overwritten even when no ad is available, so the next playAd fetches again.
                currentAd = adBean;
                if (adBean != null && adBean.hasAdvert == 1) {
                  currentAd.requestId = String.valueOf(System.currentTimeMillis());
                  rewardPending = true;
                  rewardCallback = callback;
                  campaignFragment.showAd(GsonHelper.getInstance()
                      .toJson(currentAd), "");
                  reportAdEvent(currentGame.placeId, 1);
                  reportAdEvent(currentGame.placeId, 2);
                  reportAdEvent(currentGame.placeId, 10);
                  return;
                }
                callback.onFail("奖励暂时发放完了，请稍后再来!");
                return;
              } catch (Exception e) {
              }
            }
            callback.onFail("奖励暂时发放完了，请稍后再来!");
          }

          @Override public void onFailure(String errorCode, String errorMsg) {
            super.onFailure(errorCode, errorMsg);
            callback.onFail("奖励暂时发放完了，请稍后再来!");
          }
        });
      }
    } catch (Exception e) {
      callback.onFail("奖励暂时发放完了，请稍后再来!");
    }
  }

  @Override
  public void saveUserGameData(String key, String gameData, final SaveGameDataCallback callback) {
    Logger.log("MyH5GameListener", "saveUserGameData:" + key + gameData);

    try {
      HashMap<String, Object> params = new HashMap<>();
      params.put("placeId", currentGame.placeId);
      params.put("gameId", currentGame.gameId);
      params.put("userId", currentGame.userId);
      params.put("appKey", SdkConfig.getAppKey());
      params.put("consumerId", SdkConfig.getConsumerId());
      params.put("gameData", gameData);

      HttpClient.post(ApiEndpoints.saveGameDataUrl, params,
          new ResponseCallback() {
            // ResponseCallback sends only code "0" here, so any other code reaches onFailure and
            // reports false.
            @Override public void onData(String data) {
              callback.onResult(true, "");
            }

            @Override public void onFailure(String errorCode, String errorMsg) {
              super.onFailure(errorCode, errorMsg);
              callback.onResult(false, "");
            }
          });
    } catch (Exception e) {
      callback.onResult(false, "");
    }
  }

  @Override public void showBannerAd(ViewGroup contentView, BannerAdCallback callback) {
    // Reports success at once without using contentView.
    callback.onSuccess();
  }

  @Override public void showRankDialog(String placeId, RankDialogCallback callback) {
    Logger.log("MyH5GameListener", "showRankDialog");
    Toast.makeText(campaignFragment.getContext(), "功能暂未开放", Toast.LENGTH_LONG)
        .show();
  }

  @Override public void submitRanking(String placeId, GameScoreInfo gameScoreInfo, SubmitRankingCallback callback) {
    Logger.log("MyH5GameListener", "submitRanking");
    // Echoes the submitted score with a fixed rank of 100.
    final ScoreRankInfo scoreRankInfo = new ScoreRankInfo();
    scoreRankInfo.setScore(gameScoreInfo.getScore());
    scoreRankInfo.setRank(100L);
    callback.onResult(scoreRankInfo);
  }

  /**
   * Opens a game that the campaign page asked for: this bridge is the game's handler and the
   * page's user is its player (the page gives an id only, so it stands for the name and avatar
   * too; the game platform keeps just the id).
   */
  public static void startGame(Activity activity, CyvaZaBean game) {
    // Set first so listener calls made once the game starts find it.
    currentGame = game;
    H5GameService.saveGameConfig(activity, new H5GameConfig(new H5GameBridge(), false));
    H5GameService.saveUserInfo(activity, new GameUser(game.userId, game.userId, game.userId));
    H5GameService.startGame(activity, 1, game.gameId, game.gameId);
  }
}
