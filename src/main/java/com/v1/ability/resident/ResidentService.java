/*
 * Runs each start request as a numbered command. The command comes from the intent extra, or is 7
 * when there is none, and goes to one CommandDispatcher that lives as long as the service.
 */
package com.v1.ability.resident;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.CommandDispatcher;
import unnamed.FakeService;

/**
 * The resident toolbar's service. Each start hands its "action_status_task_type" extra to
 * CommandDispatcher. A start without one (ServiceLauncher's) is command 7, which posts the
 * notification through startForeground, so the service enters the foreground.
 */
public class ResidentService extends Service {

    private final CommandDispatcher dispatcher = new CommandDispatcher();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A START_STICKY service may be restarted with a null intent, which then runs command 7
        // again.
        int type = intent == null ? 7 : intent.getIntExtra("action_status_task_type", 7);
        dispatcher.handleCommand(type, this, intent == null ? null : intent.getExtras());
        // Asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding returns a FakeService binder.
        return new FakeService();
    }
}
