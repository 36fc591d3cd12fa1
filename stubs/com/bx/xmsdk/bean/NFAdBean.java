package com.bx.xmsdk.bean;

/** Stand-in for the XM campaign SDK's reward-ad bean (not served). */
public class NFAdBean {
    /** 1: an ad is there. */
    public int hasAdvert;
    public String eventReportJson;
    public String requestId;
}
