package h5.game.service;

import android.app.Activity;
import android.widget.Toast;

import h5.game.api.H5GameHandler;

public final class GameDataCallback implements H5GameHandler.GetUserGameDataCallback {
    public final Activity activity;
    public final int gameMode;
    public final String gameId;
    public final String openGameId;
    public final H5GameHandler gameHandler;

    public GameDataCallback(Activity activity, int gameMode, String gameId, String openGameId, H5GameHandler h5GameHandler) {
        this.activity = activity;
        this.gameMode = gameMode;
        this.gameId = gameId;
        this.openGameId = openGameId;
        this.gameHandler = h5GameHandler;
    }

    @Override
    public void onFailure(String str) {
        H5GameService.sdkInitializing = false;
        Toast.makeText(this.activity, "获取玩家游戏数据失败：" + str, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(String data) {
        this.gameHandler.openGame(this.gameId, new GameDataSuccessCallback(this, data));
    }
}
