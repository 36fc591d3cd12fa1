/*
 * Two static helpers that a notification's service calls. One closes the shade, but only below API
 * 31. The other drops the foreground notification and ends the service.
 */
package unnamed;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Status-bar helpers of the resident service. How they worked is not visible from the callers;
 * this is the plainest that their names imply. Before API 31 the shade is closed with the
 * system-dialogs broadcast; from API 31 that broadcast is refused, and the system closes the shade
 * itself when a notification is tapped.
 */
public class ResidentServiceHelper {

    public static void collapseStatusBar(Context context) {
        // On API 31 and later nothing is sent, so the call does nothing there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        }
    }

    /**
     * The notification's close button: the notification goes with the foreground, and the
     * service, which only serves the notification, stops.
     */
    public static void removeNotification(Service service) {
        // Passing true removes the notification together with the foreground state. stopSelf then
        // ends the service.
        service.stopForeground(true);
        service.stopSelf();
    }
}
