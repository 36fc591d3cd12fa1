package h5.game.api;

/** The player's score and rank, as the page gets them. */
public class RankResult {

    public final long score;
    public final long rank;

    public RankResult(long score, long rank) {
        this.score = score;
        this.rank = rank;
    }
}
