/*
 * Checks the news tab. NewsFragment and NewsSubFragment load items through NativeCPUManager, which
 * reads them from a JSON file named by a system property, and page them into a
 * RefreshAndLoadMoreView list. feed and feedOf write that file, so they must run before a test
 * builds the UI and its first load happens. Tests drive paging by calling the view's scroll
 * callbacks directly, trigger refresh through its listener, and check row layout through
 * NewsAdapter.rowType.
 */
package com.valmelor.android.wifiassit.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.baidu.mobads.sdk.api.AppActivity;
import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;
import com.valmelor.android.wifiassit.R;
import com.valmelor.android.wifiassit.baidumobads.RefreshAndLoadMoreView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.shared.lib.ui.home.NewsFragment;
import core.lib.main.app.adapter.NewsAdapter;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    /** Points the feed stand-in at a file whose channel 1022 holds the given items. */
    public static void feed(String... items) throws Exception {
        File file = File.createTempFile("feed", ".json");
        // deleteOnExit removes the file only when the JVM ends, so every call leaves a new temp
        // file until then; the property names the latest one.
        file.deleteOnExit();
        // Items are joined into one array under the key "1022"; with no items this writes an empty
        // channel array.
        Files.write(file.toPath(), ("{\"1022\": [" + String.join(",", items) + "]}").getBytes("UTF-8"));
        // A system property outlives the test, so each test sets its own feed before loading.
        System.setProperty(NativeCPUManager.SOURCE_PROPERTY, file.getPath());
    }

    public static void feedOf(int count) throws Exception {
        String[] items = new String[count];
        for (int i = 0; i < count; i++) {
            // Items are numbered from 1 (item1/page1 … itemN/pageN), so list position p holds item
            // p+1.
            items[i] = "{\"title\": \"item" + (i + 1) + "\", \"url\": \"page" + (i + 1) + "\", \"smallImageUrls\": [\"a.png\"]}";
        }
        feed(items);
    }

    private AppCompatActivity showNewsTab() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment at once; the idle then delivers the first page its load
        // posted.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NewsFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String title(ListView list, int position) {
        // Callers pass only item positions, since the footer row is not an IBasicCPUData.
        return ((IBasicCPUData) list.getAdapter().getItem(position)).getTitle();
    }

    @Test
    public void newsTabPagesRefreshesAndOpensItems() throws Exception {
        feedOf(25);
        AppCompatActivity activity = showNewsTab();
        RefreshAndLoadMoreView refreshView = activity.findViewById(R.id.refresh_view);
        ListView list = refreshView.getListView();
        // The first page holds 10 items; the footer view is subtracted from the adapter count.
        assertEquals(10, list.getAdapter().getCount() - list.getFooterViewsCount());

        // scrolled to the footer and settled: the next page is appended
        refreshView.onScroll(list, 1, 10, 11);
        refreshView.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        shadowOf(Looper.getMainLooper()).idle();
        // 20 items plus one footer; position 19 holds the 20th item.
        assertEquals(20, list.getAdapter().getCount() - 1);
        assertEquals("item20", title(list, 19));

        // pulled: the list starts again with the first page, then loads page 2 next
        refreshView.setRefreshing(true);
        // Refreshing is set true first, so the assertion below shows that finishing the load
        // cleared it.
        RefreshAndLoadMoreView.getLoadAndRefreshListener(refreshView).onRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        // Refresh resets to the first page of 10, so the next scroll fetches page 2 and position
        // 10 holds item11, not item21.
        assertEquals(10, list.getAdapter().getCount() - 1);
        assertFalse(refreshView.isRefreshing());
        refreshView.onScroll(list, 1, 10, 11);
        refreshView.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("item11", title(list, 10));

        // Position 1 holds the second item, whose url page2 is passed to AppActivity under
        // EXTRA_URL.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("page2", opened.getStringExtra(AppActivity.EXTRA_URL));
    }

    @Test
    public void aSourceWithNoItemsForTheChannelShowsTheErrorPage() throws Exception {
        feed();
        RefreshAndLoadMoreView refreshView = showNewsTab().findViewById(R.id.refresh_view);
        assertFalse(refreshView.getStatusGroup().isShown());
        // With an empty channel the status group is hidden and the error page, its parent's second
        // child, is shown instead.
        View errorPage = ((android.view.ViewGroup) refreshView.getStatusGroup().getParent()).getChildAt(1);
        assertTrue(errorPage.isShown());
    }

    @Test
    public void rowTypeFollowsTheItemsTypeAndImages() throws Exception {
        // Expected row types: video → TYPE_VIDEO whatever its images; news with three small images
        // → TYPE_THREE; news with one small image → TYPE_SINGLE even with three large ones; ad
        // with three large → TYPE_THREE; ad with three small but one large → TYPE_SINGLE. News
        // goes by smallImageUrls and ads by imageUrls.
        feed("{\"type\": \"video\", \"smallImageUrls\": [\"a\", \"b\", \"c\"]}",
                "{\"type\": \"news\", \"smallImageUrls\": [\"a\", \"b\", \"c\"]}",
                "{\"type\": \"news\", \"smallImageUrls\": [\"a\"], \"imageUrls\": [\"a\", \"b\", \"c\"]}",
                "{\"type\": \"ad\", \"smallImageUrls\": [\"a\"], \"imageUrls\": [\"a\", \"b\", \"c\"]}",
                "{\"type\": \"ad\", \"smallImageUrls\": [\"a\", \"b\", \"c\"], \"imageUrls\": [\"a\"]}");
        List<IBasicCPUData> items = new ArrayList<>();
        // The manager is used directly for page 1 of channel 1022; onAdLoaded runs only once the
        // looper idles.
        new NativeCPUManager(new NativeCPUManager.CPUAdListener() {
            @Override
            public void onAdLoaded(List<IBasicCPUData> list) {
                items.addAll(list);
            }

            // Errors are ignored, so a failed load shows up as an index error when the loop reads
            // items.
            @Override
            public void onAdError(String msg, int errorCode) {
            }
        }).loadAd(1, 1022);
        shadowOf(Looper.getMainLooper()).idle();
        int[] expected = {NewsAdapter.TYPE_VIDEO, NewsAdapter.TYPE_THREE, NewsAdapter.TYPE_SINGLE,
                NewsAdapter.TYPE_THREE, NewsAdapter.TYPE_SINGLE};
        for (int i = 0; i < expected.length; i++) {
            assertEquals("item " + i, expected[i], NewsAdapter.rowType(items.get(i)));
        }
    }

    @Test
    public void aRecreatedListAppendsEachLaterPageOnce() throws Exception {
        feedOf(60);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        NewsSubFragment news = new NewsSubFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("channel_id", 1022);
        news.setArguments(arguments);
        FragmentManager manager = activity.getSupportFragmentManager();
        manager.beginTransaction().add(android.R.id.content, news).commitNow();
        // Detaching and attaching rebuilds the fragment's view while the same viewModel keeps its
        // items.
        manager.beginTransaction().detach(news).commitNow();
        manager.beginTransaction().attach(news).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        int shown = news.viewModel.getItems().size();
        news.viewModel.fetch();
        shadowOf(Looper.getMainLooper()).idle();
        // One fetch after the rebuild must add exactly one page of 10 items.
        assertEquals(shown + 10, news.viewModel.getItems().size());
    }
}
