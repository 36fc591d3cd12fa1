/*
 * Wraps one private SharedPreferences file as a lazily created singleton, with string and int
 * writes and an int read.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences store of the downloaded resources' version and the synced user data.
 */
public class SourceVersionStore {

    public static SourceVersionStore instance;
    public SharedPreferences prefs;

    public SourceVersionStore(Context context) {
        // Uses the application context, so the store does not hold on to the context it was
        // created from.
        prefs = context.getApplicationContext().getSharedPreferences("source_version", Context.MODE_PRIVATE);
    }

    public static synchronized SourceVersionStore getInstance(Context context) {
        if (instance == null) {
            instance = new SourceVersionStore(context);
        }
        return instance;
    }

    public void putString(String key, String value) {
        // commit writes synchronously, and its result is ignored.
        prefs.edit().putString(key, value).commit();
    }

    public int getInt(String key) {
        // A missing key reads as 0.
        return prefs.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).commit();
    }
}
