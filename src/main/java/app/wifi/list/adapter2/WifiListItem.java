/*
 * A list row view that inflates the scan-item layout into itself. On bind, it shows the given
 * MWiFiListBean and makes a click start the detail activity with that item.
 */
package app.wifi.list.adapter2;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.valmelor.android.wifiassit.R;
import com.valmelor.android.wifiassit.bean.MWiFiListBean;

import app.ui.binding.LayoutNewWifiScanItemBinding;
import mvvm.base.adapter.BaseViewHolder;

/**
 * One row of the Wi-Fi list; a tap opens the network's detail page with the row as "detail".
 */
public class WifiListItem extends FrameLayout implements BaseViewHolder.ItemView {
    public LayoutNewWifiScanItemBinding binding;

    public WifiListItem(Context context) {
        super(context);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_new_wifi_scan_item, this, true);
    }

    @Override
    public void bind(Object data) {
        MWiFiListBean item = (MWiFiListBean) data;
        binding.setWifiItemModel(item);
        // Applies the model now instead of on the next frame, so a reused row never shows the
        // previous network.
        binding.executePendingBindings();
        // The listener is replaced on every bind, so a click always carries the row's current
        // item.
        setOnClickListener(v -> getContext().startActivity(new Intent().putExtra("detail", item)
                .setClassName(getContext(), "com.valmelor.android.wifiassit.mvvm.NetDeatilActivity")));
    }
}
