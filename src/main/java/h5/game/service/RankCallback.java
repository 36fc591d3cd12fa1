package h5.game.service;

import h5game.sdk.api.H5GameListener;

public class RankCallback implements H5GameListener.ScoreRankCallback {
    public final RankConsumer obj;

    public RankCallback(RankConsumer obj) {
        this.obj = obj;
    }

    @Override
    public void onResult(H5GameListener.UserScoreInfo rankResultInfo) {
        obj.obj.onRankResult(obj.key, rankResultInfo.getScore(), rankResultInfo.getRank());
    }
}
