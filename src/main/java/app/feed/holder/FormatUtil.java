package app.feed.holder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FormatUtil {
    /**
     * Formats a play count in units of 万 from 10000 upward, truncating rather than rounding:
     * 123456 gives "播放: 12.3万", 10000 gives "1万".
     */
    public static String formatPlayCount(int i) {
        StringBuilder sb = new StringBuilder("播放: ");
        // Negative counts display as 0.
        if (i < 0) {
            i = 0;
        }
        if (i >= 10000) {
            sb.append(i / 10000);
            int i2 = i % 10000;
            // Any nonzero remainder adds one decimal, even a zero digit: 10500 gives "1.0万".
            if (i2 > 0) {
                sb.append(".");
                sb.append(i2 / 1000);
            }
            sb.append("万");
        } else {
            sb.append(i);
        }
        return sb.toString();
    }

    /**
     * Returns the input unchanged if it fails to parse or lies in the future.
     */
    public static String formatRelativeTime(String str) {
        try {
            Date parse = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse(str);
            if (parse == null) {
                return str;
            }
            long time = parse.getTime();
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis < time) {
                return str;
            }
            long j = (currentTimeMillis - time) / 1000;
            if (j < 60) {
                return "刚刚";
            }
            if (j < 3600) {
                return ((int) (j / 60)) + "分钟前";
            } else if (j < 86400) {
                return ((int) (j / 3600)) + "小时前";
            } else if (j < 2592000) {
                return ((int) (j / 86400)) + "天前";
            } else if (j < 31536000) {
                // A month counts as 30 days and a year as 365 days.
                return ((int) (j / 2592000)) + "月前";
            } else {
                return ((int) (j / 31536000)) + "年前";
            }
        } catch (Throwable unused) {
            return str;
        }
    }
}
