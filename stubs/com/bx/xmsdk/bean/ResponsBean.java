package com.bx.xmsdk.bean;

/**
 * Stand-in for the XM campaign SDK's reply bean (the SDK is not served): the backend's reply
 * envelope, or the raw body when it is not one.
 */
public class ResponsBean {
    public String code;
    public String desc;
    public String data;
    public String responsStr;
}
