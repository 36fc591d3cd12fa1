/*
 * Shows a paged news list with pull-to-refresh and load-more. onCreateView inflates the binding
 * and creates NewsViewModel once, and later calls return the same root. initView connects refresh
 * and load-more to the view model, the list adapter, item clicks and a LoadSir error view.
 * onActivityCreated applies the channel_id and is_tab arguments, then loadData observes fetched
 * pages and starts the first fetch. A status of 1 shows the list. Any other status shows the error
 * view and ends a running refresh.
 */
package com.valmelor.android.wifiassit.view;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.valmelor.android.wifiassit.baidumobads.RefreshAndLoadMoreView;

import java.util.List;
import java.util.Objects;

import core.lib.main.app.adapter.NewsAdapter;
import core.lib.main.app.base.BaseFragment;
import core.lib.main.app.base.NewsLogTag;
import app.ui.binding.FragmentNewsSubBinding;
import app.ui.state.ErrorCallback;
import core.lib.main.app.viewmodel.NewsViewModel;

public class NewsSubFragment extends BaseFragment {

    /**
     * The log tag is NewsLogTag's simple name, not this class's name.
     */
    public static final String TAG = NewsLogTag.class.getSimpleName();
    public FragmentNewsSubBinding binding;
    public NewsViewModel viewModel;
    /**
     * The adapter and the click handler both read viewModel.getItems(), so list positions are
     * indices into that list.
     */
    public NewsAdapter adapter;
    public LoadService loadService;

    @Override
    public void initView(Bundle savedInstanceState) {
        binding.refreshView.setLoadAndRefreshListener(new RefreshAndLoadMoreView.LoadAndRefreshListener() {
            @Override
            public void onLoadMore() {
                viewModel.fetch();
            }

            @Override
            public void onRefresh() {
                // A refresh loads the first page again.
                viewModel.reset();
                viewModel.fetch();
            }
        });
        final ListView msgListView = binding.refreshView.getListView();
        msgListView.setCacheColorHint(Color.WHITE);
        adapter = new NewsAdapter(Objects.requireNonNull(getContext()), viewModel);
        msgListView.setAdapter(adapter);
        msgListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Log.d(TAG, "NativeCPUAdActivity.onItemClick");
                // The item at that index handles the click itself, using the clicked view.
                viewModel.getItems().get(position).handleClick(view);
            }
        });

        LoadSir loadSir = new LoadSir.Builder()
                .addCallback(new ErrorCallback())
                .build();

        FrameLayout statusGroup = binding.refreshView.getStatusGroup();
        if (statusGroup != null) {
            // loadService is created only when the refresh view provides a status group.
            loadService = loadSir.register(statusGroup, new Callback.OnReloadListener() {
                // Tapping the error view does nothing here.
                @Override
                public void onReload(View v) {

                }
            });
        }

        viewModel.getStatusLiveData().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer status) {
                if (status != null) {
                    // 1 means success. Any other non-null value, such as 0, shows ErrorCallback
                    // and stops a running refresh spinner.
                    if (status == 1) {
                        loadService.showSuccess();
                    } else {
                        loadService.showCallback(ErrorCallback.class);
                        SwipeRefreshLayout refreshLayout = binding.refreshView.getRefreshLayout();
                        if (refreshLayout != null && refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(false);
                        }
                    }
                }

            }
        });
    }


    public void loadData() {
        // If the view model still holds items from an earlier view, the adapter redraws them right
        // away.
        if (viewModel.getItems() != null && viewModel.getItems().size() > 0) {
            adapter.notifyDataSetChanged();

        }
        // reset runs before the fetch, in the same order onRefresh uses.
        viewModel.reset();
        viewModel.getItemsLiveData().observe(getViewLifecycleOwner(), new Observer<List<IBasicCPUData>>() {
            @Override
            public void onChanged(List<IBasicCPUData> added) {
                // a refresh replaces the list and starts again at page 1
                if (binding.refreshView.isRefreshing()) {
                    // A refresh empties the list and sets the page back to 1, so the list ends up
                    // holding only the newly delivered page.
                    viewModel.getItems().clear();
                    adapter.notifyDataSetChanged();
                    viewModel.setPage(1);
                }

                // Load-more results are appended after the existing items.
                viewModel.getItems().addAll(added);
                adapter.notifyDataSetChanged();
                // Ends the loading indicator after each delivered page.
                binding.refreshView.finishLoading();
            }
        });
        viewModel.fetch();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            // Bundle.getInt returns 0 when channel_id is missing.
            int channel = getArguments().getInt("channel_id");
            viewModel.setChannel(channel);
            boolean isTab = getArguments().getBoolean("is_tab", false);
            if (isTab) {
                binding.refreshView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
        }
        // Called after setChannel, so the first fetch uses the channel from the arguments.
        loadData();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (binding != null) {
            // 已经初始化过则直接return不再重新init.
            return binding.getRoot();
        }

        binding = FragmentNewsSubBinding.inflate(inflater);
        // Scoped to this fragment, so each NewsSubFragment keeps its own items and page state.
        viewModel = ViewModelProviders.of(this).get(NewsViewModel.class);

        return binding.getRoot();
    }
}
