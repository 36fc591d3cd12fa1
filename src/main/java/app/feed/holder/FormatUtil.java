/*
 * Turns raw feed values into short Chinese display strings: play counts in units of ten thousand,
 * and timestamps as elapsed time.
 */
package app.feed.holder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FormatUtil {
    public static String formatPlayCount(int count) {
        StringBuilder sb = new StringBuilder("播放: ");
        if (count < 0) {
            count = 0;
        }
        // Counts of ten thousand or more show whole 万 plus one truncated decimal digit. For
        // example, 12345 gives "播放: 1.2万" and 10050 gives "1.0万". Exactly 20000 has no remainder
        // and gives "2万".
        if (count >= 10000) {
            sb.append(count / 10000);
            int remainder = count % 10000;
            if (remainder > 0) {
                sb.append(".");
                sb.append(remainder / 1000);
            }
            sb.append("万");
        } else {
            sb.append(count);
        }
        return sb.toString();
    }

    public static String formatRelativeTime(String str) {
        try {
            // Input must match "yyyy-MM-dd HH:mm". A parse failure is caught below and returns the
            // input unchanged, as do future times.
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse(str);
            if (date == null) {
                return str;
            }
            long time = date.getTime();
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis < time) {
                return str;
            }
            long seconds = (currentTimeMillis - time) / 1000;
            if (seconds < 60) {
                return "刚刚";
            }
            if (seconds < 3600) {
                return ((int) (seconds / 60)) + "分钟前";
            } else if (seconds < 86400) {
                return ((int) (seconds / 3600)) + "小时前";
            } else if (seconds < 2592000) {
                return ((int) (seconds / 86400)) + "天前";
            } else if (seconds < 31536000) {
                return ((int) (seconds / 2592000)) + "月前";
            } else {
                return ((int) (seconds / 31536000)) + "年前";
            }
        } catch (Throwable unused) {
            return str;
        }
    }
}
