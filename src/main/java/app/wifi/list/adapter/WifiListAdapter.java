/*
 * Feeds scanned Wi-Fi networks into a RecyclerView: setData replaces the list of MWiFiListBean and
 * redraws, and each row is a WifiListItem that receives its bean through BaseViewHolder.bind.
 */
package app.wifi.list.adapter;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valmelor.android.wifiassit.bean.MWiFiListBean;

import java.util.LinkedList;
import java.util.List;

import app.wifi.list.adapter2.WifiListItem;
import mvvm.base.adapter.BaseViewHolder;

/**
 * There is one view type: every row is a WifiListItem bound through BaseViewHolder.
 */
public class WifiListAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Starts empty, so getItemCount returns 0 until setData runs.
     */
    public List<MWiFiListBean> items = new LinkedList<>();

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        WifiListItem itemView = new WifiListItem(parent.getContext());
        // Full width, and a height that fits the content.
        itemView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new BaseViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // get on a LinkedList walks node by node to the position, so each bind takes time that
        // grows with the index.
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list and the size otherwise, so a null field does not
        // throw here.
        if (items == null || items.size() == 0) return 0;
        return items.size();
    }

    /**
     * Copies the beans into the adapter's own list, so later changes to the caller's list are not
     * shown until the next setData.
     */
    public void setData(List<MWiFiListBean> wiFiListBeans) {
        items.clear();
        items.addAll(wiFiListBeans);
        notifyDataSetChanged();

    }
}
