package h5.game.service;

import android.util.Log;

/** Log lines with {} slots. */
public class LogUtil {

    public static void info(String tag, String format, Object... args) {
        Log.i(tag, StringUtil.format(format, args));
    }

    public static void error(String tag, String format, Object... args) {
        Log.e(tag, StringUtil.format(format, args));
    }
}
