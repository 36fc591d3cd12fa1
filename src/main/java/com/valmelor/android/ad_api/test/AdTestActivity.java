/*
 * Test screen that inflates the activity_ad_test layout and exposes its two ad containers as
 * public fields.
 */
package com.valmelor.android.ad_api.test;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.shared.lib.ads.AdIds;
import app.shared.lib.ads.AdLayouts;

public class AdTestActivity extends AppCompatActivity {

    public FrameLayout adContainer;
    public FrameLayout adContainer2;

    public final void bindViews(){
        adContainer = findViewById(AdIds.ad_contenaer);
        adContainer2 = findViewById(AdIds.ad_contenaer2);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AdLayouts.activity_ad_test);
        // Must follow setContentView, or findViewById finds no views.
        bindViews();
    }


}
