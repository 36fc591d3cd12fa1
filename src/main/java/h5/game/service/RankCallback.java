/*
 * Passes the handler's score and rank for the current player to the service, which wraps them in a
 * RankResult and sends them to the page under the consumer's key.
 */
package h5.game.service;

import h5game.sdk.api.H5GameListener;

public class RankCallback implements H5GameListener.ScoreRankCallback {
    public final RankConsumer consumer;

    public RankCallback(RankConsumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public void onResult(H5GameListener.UserScoreInfo rankResultInfo) {
        consumer.service.onRankResult(consumer.key, rankResultInfo.getScore(), rankResultInfo.getRank());
    }
}
