/*
 * Receives Getui SDK callbacks, but only the client id is acted on, and only by logging it. Every
 * other callback is left empty, so process id, pass-through data, online state, command results,
 * and notification arrival and click events are accepted and dropped.
 */
package com.valmelor.push.gt;

import android.content.Context;
import android.util.Log;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public class MGtIntentService extends GTIntentService {

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
    }


    @Override
    public void onReceiveClientId(Context context, String clientid) {
        // The client id is only logged and is not stored anywhere in this class.
        Log.e(TAG, "onReceiveClientId -> clientid = " + clientid);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
    }

}
