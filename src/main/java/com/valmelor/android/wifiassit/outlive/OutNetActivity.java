/*
 * Shows the shared outside page for a Wi-Fi event, picking texts and target path by which route
 * opened it.
 */
package com.valmelor.android.wifiassit.outlive;

import android.os.Bundle;

import app.result.base.OutBaseActivity;

/**
 * The outside page of the Wi-Fi routes ("/out_wifi_open", "/out_wifi_close").
 */
public class OutNetActivity extends OutBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only an exact "/out_wifi_close" counts as disconnected; a missing or other "/from" value
        // shows the connected variant.
        boolean closed = "/out_wifi_close".equals(getIntent().getStringExtra("/from"));
        showOutPage(closed ? "WiFi已断开" : "WiFi已连接", closed ? "安全检测" : "网络测速", closed ? "/page_safe" : "/page_test_speed");
    }
}
