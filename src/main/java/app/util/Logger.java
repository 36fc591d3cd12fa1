/*
 * Debug logging gated by the static enabled flag, which stays false until set. Each method joins
 * its arguments with buildMessage and writes through Log.d or Log.e; logWithTag uses the caller's
 * tag, the rest an empty tag. Nothing is written when logging is disabled or the message is empty.
 */
package app.util;

import android.text.TextUtils;
import android.util.Log;

public class Logger {
    public static boolean enabled;

    /**
     * 带tag的日志
     */
    public static void logWithTag(String tag, Object... messages) {
        if (enabled) {
            String message = buildMessage(messages);
            if (!TextUtils.isEmpty(message)) {
                Log.d(tag, message);
            }
        }
    }

    public static void log(Object... messages) {
        if (enabled) {
            String message = buildMessage(messages);
            if (!TextUtils.isEmpty(message)) {
                Log.d("", message);
            }
        }
    }

    public static void logError(Object... messages) {
        if (enabled) {
            String message = buildMessage(messages);
            if (!TextUtils.isEmpty(message)) {
                Log.e("", message);
            }
        }
    }

    /**
     * Arguments ("a", 3) give "\n \na\n3\n"; a null element prints as "null". Only a null or empty
     * array returns "", which is the only case the callers' empty check skips.
     */
    public static String buildMessage(Object[] messages) {
        if (messages != null && messages.length > 0) {
            StringBuilder builder = new StringBuilder();
            builder.append("\n \n");
            builder.append("");
            for (int i = 0; i < messages.length; i++) {
                builder.append(messages[i]);
                builder.append("\n");
            }
            builder.append("");
            return builder.toString();
        }
        return "";
    }

    /**
     * Behaves exactly like logError.
     */
    public static void logErrorMessage(Object... messages) {
        if (enabled) {
            String message = buildMessage(messages);
            if (!TextUtils.isEmpty(message)) {
                Log.e("", message);
            }
        }
    }
}
