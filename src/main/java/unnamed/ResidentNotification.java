/*
 * Builds the ongoing resident notification from a custom RemoteViews layout. The constructor wires
 * the "more" (35) and close (36) buttons, and each with*Item call sets one icon and click intent:
 * speed 32, clean 31, wifi 33, virus 34. build() then applies the per-API setup and sets a body
 * tap intent with code 30. Every click targets ResidentService with the code in the
 * "action_status_task_type" extra. Request codes come from uptimeMillis, and FLAG_UPDATE_CURRENT
 * refreshes the extras of any matching existing PendingIntent.
 */
package unnamed;

import android.app.LauncherActivity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.v1.ability.R;
import com.v1.ability.resident.ResidentService;

import java.util.concurrent.TimeUnit;

public class ResidentNotification {

    /**
     * The same id is given to the builder and to the NotificationChannel created in build(), so on
     * API 26+ the notification is posted into that channel.
     */
    public String channelId = "llqql_resident_notify_tools_bar";
    public CharSequence channelName = "007\u901a\u77e5\u5de5\u5177\u680f";

    public Context context;
    public NotificationCompat.Builder builder;
    public RemoteViews remoteViews;

    public ResidentNotification(Context context) {
        TimeUnit unit = TimeUnit.HOURS;
        unit.toMillis(6L);  // 6 hours
        unit.toMillis(1L);  // 1 hour
        this.context = context;

        // 通知工具栏
        remoteViews = new RemoteViews(this.context.getPackageName(), R.layout.notification_resident_152);
        // The builder is tied to the channel id here, but the channel itself is created only in
        // build().
        builder = new NotificationCompat.Builder(this.context, channelId);
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);

        Intent intentMore = new Intent(this.context, ResidentService.class);
        intentMore.setAction("action_status_task_permission");
        intentMore.putExtra("action_status_task_type", 35);
        remoteViews.setOnClickPendingIntent(R.id.iv_notification_resident_more, PendingIntent.getService(this.context, (int) SystemClock.uptimeMillis(), intentMore, PendingIntent.FLAG_UPDATE_CURRENT));

        //移除通知栏
        Intent intentRemove = new Intent(this.context, ResidentService.class);
        intentRemove.setAction("action_status_task_remove");
        intentRemove.putExtra("action_status_task_type", 36);
        remoteViews.setOnClickPendingIntent(R.id.iv_notification_resident_close, PendingIntent.getService(this.context, (int) SystemClock.uptimeMillis(), intentRemove, PendingIntent.FLAG_UPDATE_CURRENT));
    }

    public Notification build() {
        Notification notification = null;
        // Below Honeycomb a legacy Notification is returned early with a LauncherActivity content
        // intent, so the ResidentService tap intent at the end of build() is never set on that
        // path.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            notification = new Notification(R.drawable.ic_resident_notification, "", System.currentTimeMillis());
            Intent notificationIntent = new Intent(context, LauncherActivity.class);
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);
            notification.contentIntent = contentIntent;
            notification.contentView = remoteViews;
            return notification;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Creating the channel on every build with the same id does not add a duplicate
            // channel.
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            // Sound is removed and vibration is set to a single zero-length pattern so that the
            // IMPORTANCE_HIGH channel posts silently.
            channel.setSound(null, null);
            channel.setVibrationPattern(new long[]{ 0L });
            manager.createNotificationChannel(channel);

            // api >= 26 走的是这里
            builder.setContent(remoteViews);
            builder.setWhen(System.currentTimeMillis());
            builder.setSmallIcon(R.drawable.ic_resident_notification);
            builder.setGroupSummary(false);
            builder.setGroup("resident");
            builder.setOngoing(true);
        } else {
            builder.setContent(remoteViews);
            builder.setWhen(System.currentTimeMillis());
            builder.setSmallIcon(R.drawable.ic_resident_notification);
            builder.setOngoing(true);
            builder.setGroupSummary(false);
            builder.setGroup("resident");
            // Before API 26 there are no channels, so silence is set on the builder itself.
            builder.setVibrate(new long[]{0});
            builder.setSound(null);
        }

        notification = builder.build();

        Intent intent = new Intent(context, ResidentService.class);
        intent.setAction("action_status_task_wifi_main");
        intent.putExtra("action_status_task_type", 30);
        // This replaces any content intent the builder set, so a tap on the body sends code 30 to
        // ResidentService; CommandDispatcher handles 30 by only collapsing the status bar.
        notification.contentIntent = PendingIntent.getService(context, (int) SystemClock.uptimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        notification.icon = R.drawable.ic_resident_notification;
        return notification;

    }

    public ResidentNotification withCleanItem() {
        int icon = R.drawable.ic_notification_resident_clean;
        remoteViews.setImageViewResource(R.id.iv_notification_resident_clean, icon);
        Intent cleanIntent = new Intent(context, ResidentService.class);
        cleanIntent.setAction("action_status_task_wifi_clean");
        cleanIntent.putExtra("action_status_task_type", 31);
        remoteViews.setOnClickPendingIntent(R.id.iv_notification_resident_clean, PendingIntent.getService(context, (int) SystemClock.uptimeMillis(), cleanIntent, PendingIntent.FLAG_UPDATE_CURRENT));
        return this;
    }

    public ResidentNotification withSpeedItem() {
        int icon = R.drawable.ic_notification_resident_speed;
        remoteViews.setImageViewResource(R.id.iv_notification_resident_speed, icon);
        Intent speedIntent = new Intent(context, ResidentService.class);
        speedIntent.setAction("action_status_task_speed");
        speedIntent.putExtra("action_status_task_type", 32);
        remoteViews.setOnClickPendingIntent(R.id.iv_notification_resident_speed, PendingIntent.getService(context, (int) SystemClock.uptimeMillis(), speedIntent, PendingIntent.FLAG_UPDATE_CURRENT));
        return this;
    }

    public ResidentNotification withVirusItem() {
        int icon = R.drawable.ic_notification_resident_virus;
        remoteViews.setImageViewResource(R.id.iv_notification_resident_virus, icon);
        Intent virusIntent = new Intent(context, ResidentService.class);
        virusIntent.setAction("action_status_task_virus");
        virusIntent.putExtra("action_status_task_type", 34);
        remoteViews.setOnClickPendingIntent(R.id.iv_notification_resident_virus, PendingIntent.getService(context, (int) SystemClock.uptimeMillis(), virusIntent, PendingIntent.FLAG_UPDATE_CURRENT));
        return this;
    }

    public ResidentNotification withWifiItem() {
        int icon = R.drawable.ic_notification_resident_wifi;
        remoteViews.setImageViewResource(R.id.iv_notification_resident_wifi, icon);
        Intent wifiIntent = new Intent(context, ResidentService.class);
        wifiIntent.setAction("action_status_task_wifi");
        wifiIntent.putExtra("action_status_task_type", 33);
        remoteViews.setOnClickPendingIntent(R.id.iv_notification_resident_wifi, PendingIntent.getService(context, (int) SystemClock.uptimeMillis(), wifiIntent, PendingIntent.FLAG_UPDATE_CURRENT));
        return this;
    }
}
