/*
 * Turns an integer task code into an action on the given service. Depending on the code, it
 * collapses the status bar, launches this app's own launch activity, or builds a fresh
 * ResidentController from the service to refresh, repost or stop the resident notification, open a
 * clock app, toggle Wi-Fi or open system settings. Codes 30, 31 and 36 are the same values that
 * ResidentNotification puts in its click intents. Codes with no case, such as 32 to 35, change
 * nothing.
 */
package unnamed;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;

public class CommandDispatcher {

    public void onServiceStart(Service service) {
    }

    /**
     * The bundle is read only for task 10, so callers may pass null for any other code but must
     * pass a bundle for 10. Each case that needs a controller builds a new one, so no controller
     * state carries over between commands.
     */
    public void handleCommand(int task, Service service, Bundle bundle) {
        ResidentController controller;
        switch (task) {
            case 0:
                ResidentServiceHelper.collapseStatusBar(service);
                Intent intent = service.getPackageManager().getLaunchIntentForPackage(service.getPackageName());
                // FLAG_ACTIVITY_NEW_TASK is needed because a Service context has no task of its
                // own in which to start an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                service.startActivity(intent);  //开启Activity
                break;
            case 1:
                ResidentServiceHelper.collapseStatusBar(service);
                onServiceStart(service);
                break;
            case 2:
                ResidentServiceHelper.collapseStatusBar(service);
                break;
            case 3:
                controller = new ResidentController(service);
                controller.refreshWithThrottle();
                break;
            case 4:
                ResidentServiceHelper.collapseStatusBar(service);
                controller = new ResidentController(service);
                controller.openClockApp();
                break;
            case 5:
                ResidentServiceHelper.collapseStatusBar(service);
                controller = new ResidentController(service);
                controller.toggleWifi();
                break;
            case 6:
                ResidentServiceHelper.collapseStatusBar(service);
                controller = new ResidentController(service);
                controller.openSettings();
                break;
            case 7:
                controller = new ResidentController(service);
                controller.updateNotification();
                break;
            case 8:
                // The controller is built with a non-null service, so stopNotification takes its
                // stopForeground(true) branch, which also removes the notification.
                new ResidentController(service).stopNotification();
                break;
            case 9:
            case 11:
                ResidentController taskController = new ResidentController(service);
                taskController.refreshNotification();
                break;
            case 10:
                new ResidentController(service).onUpdateRequest(bundle.getInt("action_status_task_update_extra"));
                break;
            // 30 is the code of the notification body tap and 31 the code of the clean item, both
            // set in ResidentNotification; here they only close the panel.
            case 20:
            case 30:
            case 31:
                ResidentServiceHelper.collapseStatusBar(service);
                break;
            case 36:
                // 36 is the code that the close button's intent carries, as set in the
                // ResidentNotification constructor.
                ResidentServiceHelper.removeNotification(service);
                break;
        }
    }
}
