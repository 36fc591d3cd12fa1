/*
 * Shows the shared outside page with fixed texts and the cleaning path "/page_clean".
 */
package com.valmelor.android.wifiassit.outlive;

import android.os.Bundle;

import app.result.base.OutBaseActivity;

/**
 * The outside page after an app is installed ("/out_install").
 */
public class OutPackageActivity extends OutBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showOutPage("新应用已安装", "垃圾清理", "/page_clean");
    }
}
