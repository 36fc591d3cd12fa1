/*
 * Shows the shared outside page with fixed texts and the safety-check path "/page_safe".
 */
package com.valmelor.android.wifiassit.outlive;

import android.os.Bundle;

import app.result.base.OutBaseActivity;

/**
 * The outside page after unlocking ("/out_lock_open"): the network may be abnormal.
 */
public class OutNetNotNormActivity extends OutBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showOutPage("网络状态异常", "安全检测", "/page_safe");
    }
}
