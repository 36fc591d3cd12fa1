/*
 * Tests FormatUtil's Chinese display strings: play counts switch to units of 万 (ten thousand) from
 * 10000, and timestamps become relative ages from 刚刚 up to years, while future or unparsable input
 * comes back unchanged.
 */
package app.feed.holder;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FormatUtilTest {

    @Test
    public void playCountsFrom10000ShowTenThousandsWithOneTruncatedDecimal() {
        // Negative counts show as 0, and 123999 shows as 12.3万, not 12.4万, because the decimal is
        // truncated rather than rounded.
        assertEquals("播放: 0", FormatUtil.formatPlayCount(-5));
        assertEquals("播放: 9999", FormatUtil.formatPlayCount(9999));
        assertEquals("播放: 1万", FormatUtil.formatPlayCount(10000));
        assertEquals("播放: 12.3万", FormatUtil.formatPlayCount(123999));
    }

    /** The text for a time that many whole minutes before the current minute. */
    private static String ago(long minutes) {
        return FormatUtil.formatRelativeTime(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
                .format(new Date(System.currentTimeMillis() - minutes * 60_000)));
    }

    @Test
    public void relativeTimeStepsFromJustNowToYears() {
        assertEquals("刚刚", ago(0));
        assertEquals("5分钟前", ago(5));
        assertEquals("3小时前", ago(3 * 60));
        assertEquals("2天前", ago(2 * 1440));
        // 61 days reads as 2 months, and 400 days as 1 year.
        assertEquals("2月前", ago(61 * 1440));
        assertEquals("1年前", ago(400 * 1440));
        // A time one hour ahead, and text that is not a date such as 昨天, are returned as given.
        String future = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(System.currentTimeMillis() + 3600_000));
        assertEquals(future, FormatUtil.formatRelativeTime(future));
        assertEquals("昨天", FormatUtil.formatRelativeTime("昨天"));
    }
}
