package com.anythink.network.toutiao;

import r.c.d.c.i;

/**
 * Stand-in for the mediation SDK's Pangle request info (the SDK is not served): the app and slot
 * a splash falls back to.
 */
public class TTATRequestInfo extends i {

    /**
     * The arguments are dropped here, unlike the mediation SDK's class, which keeps the app and
     * slot for the request.
     */
    public TTATRequestInfo(String appId, String slotId, boolean isSplashHorizontal) {
    }
}
