/*
 * Runs AdTestActivity through create, start and resume, and checks that both ad containers are
 * shown. isShown holds only when a view and all its ancestors are visible and attached to a
 * window.
 */
package com.valmelor.android.ad_api.test;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdTestActivityTest {

    @Test
    public void opensWithItsTwoContainersShown() {
        AdTestActivity activity = Robolectric.buildActivity(AdTestActivity.class).setup().get();
        assertTrue(activity.adContainer.isShown());
        assertTrue(activity.adContainer2.isShown());
    }
}
