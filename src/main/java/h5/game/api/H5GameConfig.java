package h5.game.api;

import h5game.sdk.api.H5GameListener;

/** A game set-up: the app's handler, and whether the player's data is kept in memory only. */
public class H5GameConfig {

    private final H5GameListener gameHandler;
    private final boolean useMemoryGameData;

    public H5GameConfig(H5GameListener gameHandler, boolean useMemoryGameData) {
        this.gameHandler = gameHandler;
        this.useMemoryGameData = useMemoryGameData;
    }

    public H5GameListener getGameHandler() {
        return gameHandler;
    }

    public boolean isUseMemoryGameData() {
        return useMemoryGameData;
    }
}
