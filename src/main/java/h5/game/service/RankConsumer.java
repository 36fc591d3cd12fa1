/*
 * Requests the player's score rank for the service's current game id; RankCallback later reads
 * this object's service and key to reply to the page.
 */
package h5.game.service;

import androidx.core.util.Consumer;

import h5.game.api.H5GameConfig;

public class RankConsumer implements Consumer<H5GameConfig> {
    public final String key;
    public final H5GameService service;

    public RankConsumer(H5GameService service, String key) {
        this.service = service;
        this.key = key;
    }

    @Override
    public void accept(H5GameConfig h5GameConfig) {
        h5GameConfig.getGameHandler().getUserScoreRank(H5GameService.getGameId(this.service), new RankCallback(this));
    }
}
