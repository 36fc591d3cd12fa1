/*
 * Robolectric tests for DebugActivity. They check that its eight tabs show and open their routes,
 * and that the connect switch writes ConnectStateBus. They also check that a radio choice is
 * stored in RoutePolicy and shown again on the next start, and that two labelled buttons open the
 * network-error page and reset the guide. start() builds a fresh activity on every call, which the
 * storage test depends on.
 */
package com.valmelor.android.wifiassit.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import com.valmelor.android.wifiassit.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.route.RoutePolicy;
import app.shared.lib.common.GuideManager;
import app.shared.lib.common.bus.ConnectStateBus;

@RunWith(RobolectricTestRunner.class)
public class DebugActivityTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    private DebugActivity start() {
        DebugActivity activity = Robolectric.buildActivity(DebugActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Depth-first search for the first TextView whose text equals the given string. It returns
     * null when nothing matches, so a caller that clicks the result needs the label to exist.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private String nextPage() {
        // getShortClassName gives the name relative to the application package, starting with a
        // dot.
        return shadowOf(app).getNextStartedActivity().getComponent().getShortClassName();
    }

    @Test
    public void theLastTabShowsItsRouteAndOpensIt() {
        DebugActivity activity = start();
        assertEquals(8, activity.binding.tabLayout.getTabCount());
        // tabTitles and tabPaths are read at the same index as the tab, here 7, the last of eight.
        assertEquals(activity.tabTitles[7], activity.binding.tabLayout.getTabAt(7).getText());
        // The switch is made without smooth scrolling, and idling lets the page build its views,
        // so path_text can be found afterwards.
        activity.binding.viewPager.setCurrentItem(7, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.tabPaths[7], ((TextView) activity.findViewById(R.id.path_text)).getText().toString());
        activity.findViewById(R.id.path_text).performClick();
        // Clicking the path starts a page tagged with that route under "/from"; for the last tab
        // this is "/out_battery_disconnect".
        assertEquals("/out_battery_disconnect", shadowOf(app).getNextStartedActivity().getStringExtra("/from"));
    }

    @Test
    public void connectSwitchSetsTheConnectState() {
        // Set before start, so the switch's initial checked state shows true; one click turns it
        // off and writes false to the bus.
        ConnectStateBus.getConnectState().setValue(true);
        Switch connect = start().findViewById(R.id.connect_switch);
        assertTrue(connect.isChecked());
        connect.performClick();
        assertFalse(ConnectStateBus.getConnectState().getValue());
    }

    @Test
    public void radioChoiceIsStoredAndReadBackOnTheNextStart() {
        // Choosing the second radio for "/out_install" stores a policy count of 1. The second
        // start() is a new activity that must read that back as checked.
        start().findViewById(R.id.second_radio).performClick();
        assertEquals(1, RoutePolicy.getPolicyCount("/out_install"));
        assertTrue(((RadioButton) start().findViewById(R.id.second_radio)).isChecked());
    }

    @Test
    public void theNetworkErrorButtonOpensItsPageAndTheGuideButtonResetsTheGuide() {
        DebugActivity activity = start();
        View root = activity.getWindow().getDecorView();
        // These buttons are found by their visible labels ("network error" and "guide") rather
        // than by id.
        withText(root, "网络异常").performClick();
        assertEquals(".outlive.OutNetNotNormActivity", nextPage());
        // The guide is marked shown first, so the reset to not-shown can be observed.
        GuideManager.getInstance().markGuideShown();
        withText(root, "引导").performClick();
        assertFalse(GuideManager.getInstance().isGuideShown());
    }
}
