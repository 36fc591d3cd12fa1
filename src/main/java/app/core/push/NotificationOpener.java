/*
 * Starts the app's own launch activity from any context.
 */
package app.core.push;

import android.content.Context;
import android.content.Intent;

/**
 * Opens the app's main screen when a push notification is tapped. The application sets
 * {@link #instance} at start.
 */
public class NotificationOpener {

    public static NotificationOpener instance;

    public void handleOpen(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // NEW_TASK lets this start an activity from a non-activity context, which Android
        // otherwise rejects.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
