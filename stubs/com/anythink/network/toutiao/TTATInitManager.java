package com.anythink.network.toutiao;

/**
 * Stand-in for the mediation SDK's Pangle adapter initialiser (the SDK is not served): it takes
 * the direct-download switch the app sets.
 */
public class TTATInitManager {

    private static final TTATInitManager INSTANCE = new TTATInitManager();

    public static TTATInitManager getInstance() {
        return INSTANCE;
    }

    /**
     * The switch is dropped here, unlike the mediation SDK, which keeps it for its network
     * adapter.
     */
    public void setIsOpenDirectDownload(boolean open) {
    }
}
