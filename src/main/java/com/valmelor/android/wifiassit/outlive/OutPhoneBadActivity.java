/*
 * Shows the shared outside page with fixed texts and the cooling path "/page_cool".
 */
package com.valmelor.android.wifiassit.outlive;

import android.os.Bundle;

import app.result.base.OutBaseActivity;

/**
 * The outside page after leaving the app ("/out_exit_app"): the phone runs hot.
 */
public class OutPhoneBadActivity extends OutBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showOutPage("手机状态不佳", "手机降温", "/page_cool");
    }
}
