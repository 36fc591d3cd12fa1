package com.bx.xmsdk;

import android.content.Context;

/** Stand-in for the XM campaign SDK's entry (not served): the context its page was opened in. */
public class XMSdk {

    static Context context;

    public static Context getContext() {
        return context;
    }
}
