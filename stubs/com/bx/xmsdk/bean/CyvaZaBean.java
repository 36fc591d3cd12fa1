package com.bx.xmsdk.bean;

/** Stand-in for the XM campaign SDK's game bean (not served): the game the page opened. */
public class CyvaZaBean {
    public String placeId;
    public String gameId;
    public String userId;
    /** The page's JavaScript function to call when the game closes. */
    public String callBack;
}
