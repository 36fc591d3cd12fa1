/*
 * Supplies a shared Gson instance and converts objects to JSON with it. Instances are cached in a
 * public map under string keys.
 */
package app.sdk.util;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class GsonProvider {

    public static final Map<String, Gson> gsonCache = new ConcurrentHashMap<>();

    /**
     * serializeNulls keeps null fields in the output as null. disableHtmlEscaping leaves
     * characters such as < and = unescaped.
     */
    public static Gson createGson() {
        return new GsonBuilder()
                .serializeNulls()
                .disableHtmlEscaping()
                .create();
    }

    public static Gson getGson() {
        // A Gson stored under "delegateGson" in the public map overrides the default.
        Gson delegate = gsonCache.get("delegateGson");
        if (delegate != null) {
            return delegate;
        }
        Gson def = gsonCache.get("defaultGson");
        // The default is built on first use and cached. Two threads racing here may each build
        // one, and the later put replaces the earlier.
        if (def == null) {
            def = createGson();
            gsonCache.put("defaultGson", def);
        }
        return def;
    }

    public static String toJsonWith(@NonNull Gson gson, Object body) {
        return gson.toJson(body);
    }

    public static String toJson(Object body) {
        return toJsonWith(getGson(), body);
    }

}
