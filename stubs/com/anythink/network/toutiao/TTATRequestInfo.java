package com.anythink.network.toutiao;

import r.c.d.c.i;

/**
 * Stand-in for the mediation SDK's Pangle request info (the SDK is not served): the app and slot
 * a splash falls back to.
 */
public class TTATRequestInfo extends i {

    private final String appId;
    private final String slotId;
    private final boolean isSplashHorizontal;

    public TTATRequestInfo(String appId, String slotId, boolean isSplashHorizontal) {
        this.appId = appId;
        this.slotId = slotId;
        this.isSplashHorizontal = isSplashHorizontal;
    }
}
