package h5.game.service;

import androidx.core.util.Consumer;

import h5.game.api.H5GameConfig;

public class RankConsumer implements Consumer<H5GameConfig> {
    public final String key;
    public final H5GameService obj;

    public RankConsumer(H5GameService obj, String key) {
        this.obj = obj;
        this.key = key;
    }

    @Override
    public void accept(H5GameConfig h5GameConfig) {
        h5GameConfig.getGameHandler().getUserScoreRank(H5GameService.getGameId(this.obj), new RankCallback(this));
    }
}
