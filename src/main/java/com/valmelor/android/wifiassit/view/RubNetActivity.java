/*
 * Shows the connected-devices page: a toolbar, a looping scan animation and a device list backed
 * by NetFlowAdapter. The page sets up the adapter once in onCreate and has it release its ad in
 * onDestroy.
 */
package com.valmelor.android.wifiassit.view;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valmelor.android.wifiassit.R;

import java.util.ArrayList;

import app.shared.lib.ui.home.BaseActivity;
import app.tools.core.ui.model.StateModel;
import app.ui.binding.ActivityRubNetBinding;
import app.wifi.list.adapter.NetFlowAdapter;

/**
 * The devices connected to this Wi-Fi: a scan animation over the list of devices, the local one
 * with its IP and MAC.
 */
public class RubNetActivity extends BaseActivity {

    public ActivityRubNetBinding binding;
    public NetFlowAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_rub_net);
        StateModel model = new StateModel();
        model.setTitle("蹭网检测");
        binding.toolbar.setBar(model);
        binding.toolbar.backIcon.setImageResource(R.drawable.back_btn_on_ad_page);
        binding.toolbar.backIcon.setOnClickListener(v -> onKeyDown(KeyEvent.KEYCODE_BACK, null));
        // The animation loads from this asset path and starts right away.
        binding.animal.animView.setAnimation("connect/data.json");
        binding.animal.animView.playAnimation();

        adapter = new NetFlowAdapter(this);
        binding.deviceList.setLayoutManager(new LinearLayoutManager(this));
        binding.deviceList.setAdapter(adapter);
        // The adapter starts with an empty list, so the page opens with no device rows.
        adapter.setData(new ArrayList<>());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the activity's own teardown, so the adapter lets go of its ad last.
        adapter.destroyAd();
    }
}
