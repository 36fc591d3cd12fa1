package cn.jpush.android.api;

/**
 * Stand-in for JPush's notification message (the SDK is not served): the title and content of
 * the notification that was delivered; the app only prints it.
 */
public class NotificationMessage {

    public String notificationTitle;
    public String notificationContent;

    @Override
    public String toString() {
        return "NotificationMessage{title=" + notificationTitle + ", content=" + notificationContent + "}";
    }
}
