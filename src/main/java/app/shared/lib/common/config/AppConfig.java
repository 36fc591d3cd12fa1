/*
 * Plain public static fields, so any class may read or assign them and a change is seen across the
 * whole process. Nothing here persists them, so each one starts at false again whenever the
 * process restarts.
 */
package app.shared.lib.common.config;

/**
 * App-wide switches. No remote config is loaded, so each keeps its default until code sets it.
 */
public class AppConfig {

    /** Passed to the ad SDK at start: download apps directly from ads. */
    public static boolean directDownload = false;

    /** Shows the novel tab on the home screen. */
    public static boolean novelTabEnabled = false;

    /** Ad entry points that are not tied to one placement (the keep-alive entry of the Wi-Fi tab). */
    public static boolean adEnabled = false;

    /** Shows the reader shortcut. */
    public static boolean readerEnabled = false;

    /** True while the lock-screen news page is open. */
    public static boolean lockShowing = false;

    public static void setChannelId(String id) {
    }
}
