/*
 * Builds a pull-to-refresh list with an automatic load-more footer and sends both gestures to one
 * LoadAndRefreshListener. initView nests a ListView inside a FrameLayout inside a
 * SwipeRefreshLayout and registers this view as the list's scroll listener. onScroll caches the
 * scroll position, and onScrollStateChanged uses it when scrolling stops at the end of the list to
 * set isLoading, show the footer and ask for more rows. After a refresh or a load completes, the
 * caller must call finishLoading, which clears the spinner, isLoading and the footer.
 */
package com.valmelor.android.wifiassit.baidumobads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 列表中，带有刷新和加载更多及空状态等的列表View
 */
public class RefreshAndLoadMoreView extends LinearLayout implements AbsListView.OnScrollListener {

    //刷新控件
    public SwipeRefreshLayout refreshLayout;
    //列表控件
    public ListView listView;
    //列表底部View
    public LinearLayout footerView;
    //状态布局
    public FrameLayout statusGroup;
    //是否在加载更多
    public boolean isLoading = false;
    //第一个可见Item的position与可见Item数之和
    public int scrollBottom;
    //列表所有Item的总数
    public int totalItemCount;

    /**
     * May be null; every call site checks it first, so without a listener neither gesture calls
     * out.
     */
    public LoadAndRefreshListener loadAndRefreshListener;

    public RefreshAndLoadMoreView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView(context);

    }

    /**
     * Runs once, from the constructor; a second call would add another refresh layout and list to
     * this view.
     */
    public final void initView(Context context) {
        refreshLayout = new SwipeRefreshLayout(context);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (loadAndRefreshListener != null) {
                    loadAndRefreshListener.onRefresh();
                }
            }
        });
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        addView(refreshLayout, params);
        listView = new ListView(context);
        LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        // statusGroup sits between the refresh layout and the list, so the list is its first child
        // and any view added to it later shares the same frame.
        statusGroup = new FrameLayout(context);
        statusGroup.addView(listView, listParams);
        refreshLayout.addView(statusGroup, listParams);

        //listview的footerView，加载更多提示
        footerView = new LinearLayout(context);
        footerView.setOrientation(HORIZONTAL);
        footerView.setGravity(Gravity.CENTER);
        ProgressBar progressBar = new ProgressBar(context);
        TextView loadHintText = new TextView(context);
        loadHintText.setText("加载中");
        LayoutParams progressParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        footerView.addView(progressBar, progressParams);
        LayoutParams hintTextParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        footerView.addView(loadHintText, hintTextParams);
        // The footer stays attached for the view's whole life and only toggles between GONE and
        // VISIBLE. Because it is attached, the list counts it in totalItemCount. It is not
        // selectable, so a tap on it is no item click.
        listView.addFooterView(footerView, null, false);
        footerView.setVisibility(GONE);
        // Registers this object so onScroll and onScrollStateChanged below receive the list's
        // scroll events.
        listView.setOnScrollListener(this);
        listView.setNestedScrollingEnabled(true);
    }

    public boolean isRefreshing() {
        return refreshLayout.isRefreshing();
    }

    public static LoadAndRefreshListener getLoadAndRefreshListener(RefreshAndLoadMoreView view) {
        return view.loadAndRefreshListener;
    }


    /**
     * 结束刷新或加载
     */
    public void finishLoading() {
        // Clears both kinds of progress together, so the same call ends either a refresh or a
        // load-more.
        refreshLayout.setRefreshing(false);
        isLoading = false;
        footerView.setVisibility(GONE);
    }

    public ListView getListView() {
        return listView;
    }

    public SwipeRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    public FrameLayout getStatusGroup() {
        return statusGroup;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Caches the position just past the last visible row; for example, first 30 and 10 visible
        // gives 40, which equals a total of 40 once the footer row is on screen.
        scrollBottom = firstVisibleItem + visibleItemCount;
        this.totalItemCount = totalItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Load-more fires only when the last row (the footer) is visible, scrolling has stopped, a
        // listener exists, no load is running and the list holds fewer than 50 rows counting the
        // footer. isLoading is set before onLoadMore, so later idle events do nothing until
        // finishLoading clears it.
        if (scrollBottom == totalItemCount && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && loadAndRefreshListener != null && !isLoading && !(totalItemCount >= 50)) {
            isLoading = true;
            footerView.setVisibility(VISIBLE);
            loadAndRefreshListener.onLoadMore();
        }
    }

    public void setCanRefresh(boolean enable) {
        // Turns off only the pull gesture; load-more at the end of the list still works.
        refreshLayout.setEnabled(enable);
    }

    public void setLoadAndRefreshListener(LoadAndRefreshListener loadAndRefreshListener) {
        this.loadAndRefreshListener = loadAndRefreshListener;
    }

    /**
     * 加载更多与刷新接口回调
     */
    public interface LoadAndRefreshListener {
        void onLoadMore();

        void onRefresh();
    }

    /**
     * Shows or hides the spinner only and calls no listener.
     */
    public void setRefreshing(boolean refresh) {
        refreshLayout.setRefreshing(refresh);
    }
}
