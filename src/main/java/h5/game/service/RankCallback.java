package h5.game.service;

import h5.game.api.H5GameHandler;

public class RankCallback implements H5GameHandler.UserScoreRankCallback {
    public final RankConsumer obj;

    public RankCallback(RankConsumer obj) {
        this.obj = obj;
    }

    @Override
    public void onResult(H5GameHandler.UserScoreRank rankResultInfo) {
        obj.obj.onRankResult(obj.key, rankResultInfo.getScore(), rankResultInfo.getRank());
    }
}
