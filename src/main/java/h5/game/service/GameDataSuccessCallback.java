/*
 * Final launch step: once the handler supplies the game URL, it starts the game activity with the
 * stored launch parameters and the user data captured at the previous step.
 */
package h5.game.service;

import h5game.sdk.api.H5GameListener;

public class GameDataSuccessCallback implements H5GameListener.OpenGameCallback {
    public final GameDataCallback callback;
    public final String userData;

    public GameDataSuccessCallback(GameDataCallback callback, String userData) {
        this.callback = callback;
        this.userData = userData;
    }

    @Override
    public void onSuccess(String url) {
        H5GameService.startGameActivity(callback.activity, callback.gameMode, this.callback.gameId, this.callback.openGameId, userData, url);
    }
}
