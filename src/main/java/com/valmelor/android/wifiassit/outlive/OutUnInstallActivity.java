/*
 * Shows the shared outside page with fixed texts and the deep-clean path "/page_deep_clean".
 */
package com.valmelor.android.wifiassit.outlive;

import android.os.Bundle;

import app.result.base.OutBaseActivity;

/**
 * The outside page after an app is removed ("/out_uninstall"): it left files behind.
 */
public class OutUnInstallActivity extends OutBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showOutPage("应用已卸载, 残留待清理", "深度清理", "/page_deep_clean");
    }
}
