package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.NotificationMessage;

/**
 * Stand-in for JPush's message receiver (the SDK is not served). The SDK's broadcast
 * (action cn.jpush.android.intent.RECEIVE_MESSAGE) names the callback in the extra "event":
 * "notification_opened" (extras "title", "content") or "multi_action_clicked" (the broadcast's
 * intent, with the button's extra, is handed on). Other events are ignored.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String event = intent.getStringExtra("event");
        if ("notification_opened".equals(event)) {
            NotificationMessage message = new NotificationMessage();
            message.notificationTitle = intent.getStringExtra("title");
            message.notificationContent = intent.getStringExtra("content");
            onNotifyMessageOpened(context, message);
        } else if ("multi_action_clicked".equals(event)) {
            onMultiActionClicked(context, intent);
        }
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onMultiActionClicked(Context context, Intent intent) {
    }
}
