package app.sdk.analytics;

import static org.junit.Assert.assertTrue;

import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsEventsTest {

    @Test
    public void eventsReachTheAnalyticsSdk() {
        AnalyticsEvents.trackEvent("home_speed_click");
        AnalyticsEvents.trackEventObject("clean_done", Map.of("size", 12));
        List<String> events = ShadowLog.getLogsForTag(MobclickAgent.TAG).stream()
                .map(item -> item.msg).collect(Collectors.toList());
        assertTrue(events.toString(), events.contains("home_speed_click"));
        assertTrue(events.toString(), events.contains("clean_done {size=12}"));
    }
}
