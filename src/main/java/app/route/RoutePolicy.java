/*
 * Reads and writes one integer per route path in MMKV's default store, keyed by a shared prefix
 * plus the path, for example "route_policy:/out_install".
 */
package app.route;

import com.tencent.mmkv.MMKV;

/**
 * A stored count for each outside route, set from the debug console: 0 and 1 pick the first and
 * second choice, -1 (also when nothing is stored) the default.
 */
public class RoutePolicy {

    private static final String PREFIX = "route_policy:";

    public static long getPolicyCount(String path) {
        // The value is stored and read as an int and widened to long on return; it is -1 when the
        // key is absent.
        return MMKV.defaultMMKV().decodeInt(PREFIX + path, -1);
    }

    public static void savePolicyCount(String path, int count) {
        MMKV.defaultMMKV().encode(PREFIX + path, count);
    }
}
