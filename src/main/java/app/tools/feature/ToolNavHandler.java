package app.tools.feature;

import android.content.Intent;
import android.view.View;

/**
 * The home tool grid's click targets: each opens its tool page.
 */
public class ToolNavHandler {
    public static final String PAGES = "com.valmelor.android.wifiassit.";

    public void openDeepCleanPage(View view) {
        open(view, "view.DeepCleaningActivity");
    }

    public void openSpeedTestPage(View view) {
        open(view, "view.NetSpeedActivity");
    }

    public void openCleanPage(View view) {
        open(view, "mvvm.anim.RubishActivity");
    }

    public void openCoolPage(View view) {
        open(view, "mvvm.anim.CoolActivity");
    }

    /**
     * The connected-devices page (activity_rub_net) has no activity yet, so this opens nothing.
     */
    public void openNetProtectPage(View view) {
    }

    public void openNetDetectPage(View view) {
        open(view, "view.NetDetectionActivity");
    }

    public void open(View view, String page) {
        view.getContext().startActivity(new Intent().setClassName(view.getContext(), PAGES + page));
    }
}
