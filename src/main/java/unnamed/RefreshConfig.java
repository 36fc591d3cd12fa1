/*
 * Always answers true, so any check of it keeps the throttle on.
 */
package unnamed;

/**
 * Switches of the resident notification's refresh. The one-second throttle is on.
 */
public class RefreshConfig {

    public static boolean isThrottleEnabled() {
        return true;
    }
}
