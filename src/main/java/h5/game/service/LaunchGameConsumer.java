package h5.game.service;

import androidx.core.util.Consumer;

import h5.game.api.H5GameConfig;

public class LaunchGameConsumer implements Consumer<H5GameConfig> {
    public final LaunchGameTask obj;

    public LaunchGameConsumer(LaunchGameTask obj) {
        this.obj = obj;
    }

    @Override
    public void accept(H5GameConfig h5GameConfig) {
        H5GameService.loadGameData(this.obj.activity, obj.gameMode, obj.gameId, obj.openGameId);
    }
}
