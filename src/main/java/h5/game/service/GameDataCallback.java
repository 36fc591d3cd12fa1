/*
 * Second step of a game launch: it receives the player's saved game data, then asks the same
 * handler to open the game, carrying every launch parameter and the data forward to
 * GameDataSuccessCallback.
 */
package h5.game.service;

import android.app.Activity;
import android.widget.Toast;

import h5game.sdk.api.H5GameListener;

public final class GameDataCallback implements H5GameListener.GameDataCallback {
    public final Activity activity;
    public final int gameMode;
    public final String gameId;
    public final String openGameId;
    public final H5GameListener gameHandler;

    public GameDataCallback(Activity activity, int gameMode, String gameId, String openGameId, H5GameListener h5GameHandler) {
        this.activity = activity;
        this.gameMode = gameMode;
        this.gameId = gameId;
        this.openGameId = openGameId;
        this.gameHandler = h5GameHandler;
    }

    @Override
    public void onFailure(String message) {
        // Clears the launch-in-progress flag that startGame set; without this, every later
        // startGame call would only show the "please wait" toast.
        H5GameService.sdkInitializing = false;
        Toast.makeText(this.activity, "获取玩家游戏数据失败：" + message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(String data) {
        // The data string is captured now and written to storage only when the game activity is
        // started.
        this.gameHandler.openGame(this.gameId, new GameDataSuccessCallback(this, data));
    }
}
