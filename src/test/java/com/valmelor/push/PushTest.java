/*
 * Checks the push entry points. A broadcast with the receive-message action, whose extras name the
 * event, must reach the app's message receiver; its handling is verified through Robolectric's
 * captured log and started activities. The intent service is started directly with a client id.
 * deliver builds the broadcast and idles the looper so the receiver runs before the assertions.
 */
package com.valmelor.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.valmelor.push.gt.MGtIntentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private String logs(String tag) {
        // Joins every message logged under the tag, one per line; the log accumulates within a
        // test, so contains also matches earlier deliveries.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.joining("\n"));
    }

    private void deliver(String... extras) {
        Intent intent = new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE");
        // Extras go in key/value pairs; an odd count would throw ArrayIndexOutOfBoundsException on
        // the missing value.
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void openedNotificationOpensTheMainScreen() {
        // A notification_opened event logs the notification with its title and opens MainActivity
        // in the app's package.
        deliver("event", "notification_opened", "title", "Hi");
        assertTrue(logs("JPushMessageReceiver").contains("[onNotifyMessageOpened] NotificationMessage{title=Hi"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(app.getPackageName() + ".MainActivity", started.getComponent().getClassName());
    }

    @Test
    public void multiActionClickLogsTheButtonAndToleratesNoButton() {
        // The value "my_extra2" produces the second-button log text; the later delivery without
        // that extra logs the null case instead of throwing.
        deliver("event", "multi_action_clicked", "cn.jpush.android.NOTIFIACATION_ACTION_EXTRA", "my_extra2");
        assertTrue(logs("JPushMessageReceiver").contains("用户点击通知栏按钮二"));
        deliver("event", "multi_action_clicked");
        assertTrue(logs("JPushMessageReceiver").contains("nActionExtra is null"));
    }

    @Test
    public void getuiClientIdReachesTheIntentServiceAndIsLogged() {
        Intent intent = new Intent(app, MGtIntentService.class).putExtra("clientid", "abc123");
        // startCommand passes flags 0 and start id 1, delivering the intent whose "clientid" extra
        // the service logs.
        Robolectric.buildService(MGtIntentService.class, intent).create().startCommand(0, 1);
        assertTrue(logs("GTIntentService").contains("onReceiveClientId -> clientid = abc123"));
    }
}
