package com.bx.xmsdk.bean;

/** Stand-in for the XM campaign SDK's flags (not served): the OAID it was given. */
public class FlagBean {
    public static String oaId;
}
