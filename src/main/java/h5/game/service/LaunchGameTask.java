/*
 * Runnable that runs after a successful login. It continues the launch only if a game
 * configuration can be obtained, by handing itself to LaunchGameConsumer.
 */
package h5.game.service;

import android.app.Activity;

public final class LaunchGameTask implements Runnable {

    public final Activity activity;
    public final int gameMode;
    public final String gameId;
    public final String openGameId;

    public LaunchGameTask(Activity activity, int gameMode, String gameId, String openGameId) {
        this.activity = activity;
        this.gameMode = gameMode;
        this.gameId = gameId;
        this.openGameId = openGameId;
    }

    @Override
    public void run() {
        H5GameService.withGameConfig(this.activity, new LaunchGameConsumer(this));
    }
}
