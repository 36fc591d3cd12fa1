/*
 * Shows the speed-test result screen on top of BaseAdResultActivity. start() puts the measured
 * download speed into the launching intent under "speed", and onCreate reads it back into the
 * speed field. getDescriptionHtml then puts that value into highlighted HTML. The action button
 * opens RubishActivity, logs an event and closes this screen. The toolbar back arrow is handled as
 * a back key press.
 */
package com.valmelor.android.wifiassit.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.valmelor.android.wifiassit.mvvm.anim.RubishActivity;

import app.ad.result.BaseAdResultActivity;
import app.sdk.analytics.AnalyticsEvents;

public class NetSpeedResultActivity extends BaseAdResultActivity {

    public String speed;

    /**
     * The "speed" key has to match the key that onCreate reads.
     */
    public static void start(Context context, String downloadSpeed) {
        Intent intent = new Intent(context, NetSpeedResultActivity.class);
        intent.putExtra("speed",downloadSpeed);
        context.startActivity(intent);
    }

    @Override
    public String getToolbarTitle() {
        // Sets the source to "NetSpeed" as a side effect of building the title.
        setSource("NetSpeed");
        return "网络测速";
    }

    @Override
    public int getHeaderIconRes() {
        return 2131165547;
    }

    @Override
    public String getMainText() {
        return "";
    }

    @Override
    public String getSubtitle() {
        return "垃圾清理";
    }

    @Override
    public String getDescriptionHtml() {
        return "网速达到<font color=\"#EDFF6D\">"+speed+"</font>MB/s";
    }

    @Override
    public int getBodyIconRes() {
        return 0;
    }

    @Override
    public String getSummary() {
        return "测速完成";
    }

    @Override
    public String getButtonText() {
        return "立即清理";
    }

    @Override
    public void onTitleBack() {
        onKeyDown(KeyEvent.KEYCODE_BACK, null);

    }

    @Override
    public void onActionClick() {
        RubishActivity.launch(this);
        AnalyticsEvents.trackEvent("net_test_nav_clean_click");
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the extra is missing, speed stays null and the description HTML shows the text "null"
        // in place of a number.
        speed = getIntent().getStringExtra("speed");
        AnalyticsEvents.trackEvent("net_test_finish_show");
    }
}
