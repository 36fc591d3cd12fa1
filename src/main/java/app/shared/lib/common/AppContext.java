/*
 * A static holder for the Application: getContext returns whatever init last stored, and returns
 * null if init has not run yet.
 */
package app.shared.lib.common;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application context for code that has none of its own (the ad wrappers, the home
 * screen). TheApplication calls init first thing in onCreate.
 */
public class AppContext {

    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static Context getContext() {
        return application;
    }
}
