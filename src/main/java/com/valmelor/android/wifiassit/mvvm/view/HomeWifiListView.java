/*
 * Shows the Wi-Fi scan list inside a LoadSir wrapper that switches between the list, a loading
 * view and a no-Wi-Fi view. init builds the load service and a vertical RecyclerView backed by a
 * WifiListAdapter. setDataToView pushes a WifiListHolder's list into that adapter, while
 * updateState and setStatus choose which of the three views is visible. adapter and loadService
 * are created only in init, so the other methods need init to have run first.
 */
package com.valmelor.android.wifiassit.mvvm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.valmelor.android.wifiassit.R;

import lib.ui.base.view.widget.BaseItemAdapter;
import app.ui.binding.ItemListBinding;
import app.wifi.list.adapter.WifiListAdapter;
import app.ui.state.LoadingCallback;
import app.ui.state.NoWifiCallback;
import app.tools.feature.WifiListHolder;
import app.wifi.state.WifiState;

public class HomeWifiListView extends BaseItemAdapter<ItemListBinding, WifiListHolder> {
    public LoadService loadService;
    public WifiListAdapter adapter;
    public NoWifiCallback emptyCallback;

    public HomeWifiListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void init() {
        super.init();
        emptyCallback = new NoWifiCallback();
        // Registering binding.root lets LoadSir place its state views over the list; the reload
        // listener has no body, so tapping a state view does nothing.
        loadService = new LoadSir.Builder()
                .addCallback(emptyCallback)
                .addCallback(new LoadingCallback())
                .build().register(binding.root, new Callback.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                    }
                });
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        // Nested scrolling is turned off so the list scrolls with its enclosing container rather
        // than on its own.
        binding. recyclerView.setNestedScrollingEnabled(false);
        binding. recyclerView.setLayoutManager(manager);
        adapter = new WifiListAdapter();
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void initListener(View view) {

    }

    public void updateState(boolean isWifiOpen, boolean isHasData) {
        Log.d("setWiFiOpen", "isOpen = " + isWifiOpen + "  hasData = " + isHasData);
        // With Wi-Fi off, the no-Wi-Fi view is always shown whatever the data. With Wi-Fi on, the
        // list is shown if there is data, and the loading view if not.
        if (isWifiOpen) {
            if (isHasData) {
                loadService.showSuccess();
            } else {
                loadService.showCallback(LoadingCallback.class);
            }
        } else {
            loadService.showCallback(NoWifiCallback.class);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_wifilist_view;
    }

    @Override
    public void setDataToView(WifiListHolder data) {
        adapter.setData(data.getWifiList());
        binding.setItems(data);
    }

    public void setStatus(WifiState state) {
        // Only WIFI_OPEN and WIFI_CLOAS change the view; other states keep the current one. Unlike
        // updateState, WIFI_OPEN shows the list even when it holds no data.
        if (state == WifiState.WIFI_OPEN) {
            loadService.showSuccess();
        } else if (state == WifiState.WIFI_CLOAS) {
            loadService.showCallback(NoWifiCallback.class);
        }
    }

}
