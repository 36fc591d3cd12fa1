/*
 * Checks that AdEventReporter always writes ad events to the "ADTJ" log, but forwards them to
 * MobclickAgent only when a page name is given.
 */
package app.sdk.report;

import static org.junit.Assert.assertEquals;

import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AdEventReporterTest {

    private static List<String> adEvents() {
        // Assumes MobclickAgent logs each event under its tag as the event name followed by its
        // parameter map; only lines starting with "ad_" are kept.
        return ShadowLog.getLogsForTag(MobclickAgent.TAG).stream().map(item -> item.msg)
                .filter(msg -> msg.startsWith("ad_")).collect(Collectors.toList());
    }

    @Test
    public void emptyPageIsLoggedButNotSentToAnalytics() {
        // An empty page and a null page are each logged once under ADTJ, two entries in all, but
        // neither reaches analytics.
        AdEventReporter.reportRequest("u1", "", null);
        AdEventReporter.reportShow("u1", null, null);
        assertEquals(2, ShadowLog.getLogsForTag("ADTJ").size());
        assertEquals(List.of(), adEvents());

        AdEventReporter.reportShow("u2", "ad_clear_end", null);
        // With a page, the event is sent with the page as its page_name parameter.
        assertEquals(List.of("ad_show {page_name=ad_clear_end}"), adEvents());
    }
}
