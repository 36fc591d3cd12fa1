/*
 * Handles JPush notification callbacks without keeping any state. Opening a notification is
 * forwarded to the shared NotificationOpener instance, if one is set. Tapping a notification
 * button reads the action extra from the intent and logs which of three known buttons was pressed.
 */
package com.valmelor.push;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import app.core.push.NotificationOpener;

/**
 * 极光推送接收器
 */
public class MPushJPushMessageReceiver extends JPushMessageReceiver {

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        Log.e("JPushMessageReceiver", "[onNotifyMessageOpened] " + notificationMessage);

        try {
            // The hand-off is skipped when no opener has been set, and the catch keeps any failure
            // inside handleOpen from escaping the receiver callback.
            if(NotificationOpener.instance!=null){
                NotificationOpener.instance.handleOpen(context);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Log.e("JPushMessageReceiver", "[onMultiActionClicked] 用户点击了通知栏按钮");
        // This string tells which button was tapped, and when the extra is absent the null check
        // below ends the method.
        String nActionExtra = intent.getExtras().getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");

        if (nActionExtra == null) {
            Log.d("JPushMessageReceiver", "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }
        // Values other than the three known ones reach the last branch, so they are logged as
        // undefined rather than ignored.
        if (nActionExtra.equals("my_extra1")) {
            Log.e("JPushMessageReceiver", "[onMultiActionClicked] 用户点击通知栏按钮一");
        } else if (nActionExtra.equals("my_extra2")) {
            Log.e("JPushMessageReceiver", "[onMultiActionClicked] 用户点击通知栏按钮二");
        } else if (nActionExtra.equals("my_extra3")) {
            Log.e("JPushMessageReceiver", "[onMultiActionClicked] 用户点击通知栏按钮三");
        } else {
            Log.e("JPushMessageReceiver", "[onMultiActionClicked] 用户点击通知栏按钮未定义");
        }
    }

}
