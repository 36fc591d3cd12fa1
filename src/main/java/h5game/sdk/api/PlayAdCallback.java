package h5game.sdk.api;

/** The end of a reward ad played for a game. */
public interface PlayAdCallback {
    void onReward();

    void onFail(String message);
}
