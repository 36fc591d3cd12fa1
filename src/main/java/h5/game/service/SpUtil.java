package h5.game.service;

import android.content.Context;
import android.content.SharedPreferences;

/** The game SDK's one preferences file. */
public class SpUtil {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("h5_game_sdk", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static String getStringOrDefault(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void saveString(Context context, String key, String value, boolean now) {
        SharedPreferences.Editor editor = prefs(context).edit().putString(key, value);
        if (now) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }
}
