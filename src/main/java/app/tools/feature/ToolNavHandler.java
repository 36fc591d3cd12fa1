/*
 * Click handlers that each take the clicked view, use only its Context, and ask the shared
 * RouteJumper instance to open one fixed route string. They keep no state, so one instance can
 * serve every tile on the grid.
 */
package app.tools.feature;

import android.view.View;

import app.route.RouteJumper;

/**
 * The home tool grid's click targets: each opens its tool page by its route.
 */
public class ToolNavHandler {

    /**
     * Any view attached to the page works here, since the view only supplies the Context for the
     * jump.
     */
    public void openDeepCleanPage(View view) {
        RouteJumper.getInstance().jumpTo(view.getContext(), "/page_deep_clean");
    }

    public void openSpeedTestPage(View view) {
        RouteJumper.getInstance().jumpTo(view.getContext(), "/page_test_speed");
    }

    public void openCleanPage(View view) {
        RouteJumper.getInstance().jumpTo(view.getContext(), "/page_clean");
    }

    public void openCoolPage(View view) {
        RouteJumper.getInstance().jumpTo(view.getContext(), "/page_cool");
    }

    public void openNetProtectPage(View view) {
        RouteJumper.getInstance().jumpTo(view.getContext(), "/page_rub_net");
    }

    public void openNetDetectPage(View view) {
        RouteJumper.getInstance().jumpTo(view.getContext(), "/page_safe");
    }
}
