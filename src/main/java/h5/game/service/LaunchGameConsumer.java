/*
 * Runs once a game configuration is available and moves the launch on to fetching the player's
 * game data with the task's parameters.
 */
package h5.game.service;

import androidx.core.util.Consumer;

import h5.game.api.H5GameConfig;

public class LaunchGameConsumer implements Consumer<H5GameConfig> {
    public final LaunchGameTask task;

    public LaunchGameConsumer(LaunchGameTask task) {
        this.task = task;
    }

    @Override
    public void accept(H5GameConfig h5GameConfig) {
        H5GameService.loadGameData(this.task.activity, task.gameMode, task.gameId, task.openGameId);
    }
}
