package com.igexin.sdk;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for Getui's base activity (the SDK is not served): a plain activity.
 */
public class GTBaseActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
