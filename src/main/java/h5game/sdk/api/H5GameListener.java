package h5game.sdk.api;

import android.view.ViewGroup;

/**
 * The app's handler behind an H5 game: ads, the player's game data, rank and the game's end.
 * The game service asks it through the game's {@code H5GameConfig}.
 */
public interface H5GameListener {

    void checkAd(int slotType, CheckAdCallback callback);

    void getUserGameData(String gameId, GameDataCallback callback);

    void getUserScoreRank(String gameId, ScoreRankCallback callback);

    void onCloseGame();

    void openGame(String gameId, OpenGameCallback callback);

    void playAd(int slotType, int busType, PlayAdCallback callback);

    void saveUserGameData(String gameId, String gameData, SaveGameDataCallback callback);

    void showBannerAd(ViewGroup contentView, BannerAdCallback callback);

    void showRankDialog(String gameId, RankDialogCallback callback);

    void submitRanking(String gameId, GameScoreInfo gameScoreInfo, SubmitRankingCallback callback);

    interface CheckAdCallback {
        void onResult(boolean hasAd);
    }

    interface GameDataCallback {
        void onSuccess(String data);

        void onFailure(String message);
    }

    interface ScoreRankCallback {
        void onResult(UserScoreInfo info);
    }

    /** Opens the game: answers the game page's address. */
    interface OpenGameCallback {
        void onSuccess(String url);
    }

    interface SaveGameDataCallback {
        void onResult(boolean success, String errorMessage);
    }

    interface BannerAdCallback {
        void onSuccess();
    }

    interface RankDialogCallback {
    }

    interface SubmitRankingCallback {
        void onResult(ScoreRankInfo info);
    }

    class UserScoreInfo {
        private long score;
        private long rank;

        public long getScore() {
            return score;
        }

        public void setScore(long score) {
            this.score = score;
        }

        public long getRank() {
            return rank;
        }

        public void setRank(long rank) {
            this.rank = rank;
        }
    }

    class ScoreRankInfo {
        private long score;
        private long rank;

        public void setScore(long score) {
            this.score = score;
        }

        public void setRank(long rank) {
            this.rank = rank;
        }
    }

    class GameScoreInfo {
        private long score;
        private String openGameId;
        private boolean silent;

        public long getScore() {
            return score;
        }

        public void setScore(long score) {
            this.score = score;
        }

        public void setOpenGameId(String openGameId) {
            this.openGameId = openGameId;
        }

        public void setSilent(boolean silent) {
            this.silent = silent;
        }
    }
}
