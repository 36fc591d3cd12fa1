/*
 * startMonitor registers one receiver on the application context for three actions. onReceive maps
 * each intent to a status code with toStatus, drops code 0, writes the code into the shared bus
 * channel, and on plug-in starts the charging page through the router. The receiver is never
 * unregistered, so it lives as long as the process. ACTION_BATTERY_CHANGED is sticky and arrives
 * often, so the channel gets a steady stream of 3 and 4 codes, not only plug events.
 */
package app.shared.lib.ui.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import app.lib.core.event.bus.LiveDataBus;
import app.route.RouteJumper;

/**
 * Follows the system's battery broadcasts and posts them into the "/battery_status" channel that
 * the charging popup observes: 1 charging, 2 stopped, 3 level changed, 4 full. Plugging in opens
 * the charging popup.
 */
public class BatteryMonitor extends BroadcastReceiver {

    public static void startMonitor(Context context) {
        IntentFilter filter = new IntentFilter(Intent.ACTION_POWER_CONNECTED);
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        // Registering on the application context keeps the receiver from holding an activity. The
        // sticky battery broadcast is delivered right after registration.
        context.getApplicationContext().registerReceiver(new BatteryMonitor(), filter);
    }

    /** The channel's status code for a battery broadcast, or 0 for another intent. */
    public static int toStatus(Intent intent) {
        // String.valueOf turns a null action into "null", which falls to the default case instead
        // of throwing in the switch.
        String action = String.valueOf(intent.getAction());
        switch (action) {
            case Intent.ACTION_POWER_CONNECTED:
                return 1;
            case Intent.ACTION_POWER_DISCONNECTED:
                return 2;
            case Intent.ACTION_BATTERY_CHANGED:
                int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
                // Every status other than full becomes 3, whether charging or not. A missing
                // EXTRA_STATUS reads as unknown and also gives 3.
                return status == BatteryManager.BATTERY_STATUS_FULL ? 4 : 3;
            default:
                return 0;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int status = toStatus(intent);
        if (status == 0) {
            return;
        }
        // Receivers run on the main thread: the popup sees every status, in order.
        LiveDataBus.getInstance().getChannel("/battery_status", Integer.class).setValue(status);
        if (status == 1) {
            // The receiver's context is not an activity, so RouteJumper adds the new-task flag.
            // The route sets "/from" to "/out_battery_connect".
            RouteJumper.getInstance().jumpTo(context, "/out_battery_connect");
        }
    }
}
