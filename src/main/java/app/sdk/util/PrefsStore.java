/*
 * Singleton over the private "outerId_pref" SharedPreferences file. It reads and writes launch
 * flags through one shared editor.
 */
package app.sdk.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存储工具类
 */
public class PrefsStore {


    public static PrefsStore instance;
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;


    /**
     * Creates the editor once here, and putBoolean reuses it.
     */
    public PrefsStore(Application application) {
        prefs=application.getSharedPreferences("outerId_pref", Context.MODE_PRIVATE);
        editor =prefs.edit();
    }

    /**
     * Only the Application passed on the first call is used. Later arguments are ignored once the
     * instance exists.
     */
    public static PrefsStore getInstance(Application application) {
        if (instance == null) {
            synchronized (PrefsStore.class) {
                if (instance == null) {
                    instance = new PrefsStore(application);
                }
            }
        }
        return instance;
    }


    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }


    public boolean isFirstLaunch() {
        // Defaults to true while the key is unset.
        return getBoolean("isfirstlancher", true);
    }
    public boolean isLaunched() {
        return getBoolean("islancher", true);
    }

    public void putBoolean(String key, boolean value) {

        editor.putBoolean(key, value);
        // commit writes to disk synchronously on the calling thread.
        editor.commit();
    }

    public void clearLaunchedFlag() {
        // After this call, isLaunched returns false.
        putBoolean("islancher", false);

    }
}
