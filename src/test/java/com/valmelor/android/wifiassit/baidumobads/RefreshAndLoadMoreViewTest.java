/*
 * Calls RefreshAndLoadMoreView's scroll callbacks directly to check when onLoadMore fires. It must
 * fire only when scrolling settles to idle with the last row visible, no load is in progress, and
 * the total is under 50. finishLoading re-arms loading after a load.
 */
package com.valmelor.android.wifiassit.baidumobads;

import static org.junit.Assert.assertEquals;

import android.widget.AbsListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RefreshAndLoadMoreViewTest {

    /**
     * Counts onLoadMore calls made by the view.
     */
    private int loads;

    @Test
    public void loadsMoreOnlyWhenSettledOnTheLastRowIdleAndUnder50() {
        RefreshAndLoadMoreView view = new RefreshAndLoadMoreView(RuntimeEnvironment.getApplication(), null);
        view.setLoadAndRefreshListener(new RefreshAndLoadMoreView.LoadAndRefreshListener() {
            @Override
            public void onLoadMore() {
                loads++;
            }

            @Override
            public void onRefresh() {
            }
        });
        AbsListView list = view.getListView();
        int idle = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;

        // onScroll takes first visible, visible count and total: 0 + 10 of 21 does not reach the
        // end.
        view.onScroll(list, 0, 10, 21);
        view.onScrollStateChanged(list, idle);
        assertEquals("not at the end", 0, loads);

        // 11 + 10 = 21 reaches the last row, but a fling does not load; only the following idle
        // state does.
        view.onScroll(list, 11, 10, 21);
        view.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_FLING);
        assertEquals("still moving", 0, loads);
        view.onScrollStateChanged(list, idle);
        assertEquals(1, loads);
        view.onScrollStateChanged(list, idle);
        assertEquals("a load is running", 1, loads);

        // finishLoading clears the running load. At 40 + 10 = 50 the end is reached but 50 rows is
        // not under 50, while 39 + 10 = 49 loads.
        view.finishLoading();
        view.onScroll(list, 40, 10, 50);
        view.onScrollStateChanged(list, idle);
        assertEquals("50 rows", 1, loads);
        view.onScroll(list, 39, 10, 49);
        view.onScrollStateChanged(list, idle);
        assertEquals(2, loads);
    }
}
