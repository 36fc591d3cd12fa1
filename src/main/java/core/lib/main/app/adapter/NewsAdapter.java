/*
 * Supplies ListView rows straight from the view model's list, read again on each call. rowType
 * chooses one of three layouts by item type and image count. getView inflates and tags a holder on
 * first use and rebinds the reused holder on later calls.
 */
package core.lib.main.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.valmelor.android.wifiassit.R;

import java.util.List;

import app.feed.holder.BaseViewHolder;
import app.feed.holder.SingleImageViewHolder;
import app.feed.holder.ThreeImageViewHolder;
import app.feed.holder.VideoViewHolder;
import core.lib.main.app.viewmodel.NewsViewModel;

/**
 * The news list's rows, from the view model's items: a video row for videos, a three-image row
 * when the item has three images or more, else a one-image row.
 */
public class NewsAdapter extends BaseAdapter {

    /**
     * These values index LAYOUTS; ListView needs view types from 0 to getViewTypeCount() - 1, so
     * they must stay 0, 1 and 2.
     */
    public static final int TYPE_SINGLE = 0;
    public static final int TYPE_THREE = 1;
    public static final int TYPE_VIDEO = 2;
    private static final int[] LAYOUTS = {R.layout.feed_item_single, R.layout.feed_item_three, R.layout.feed_item_video};

    private final Context context;
    private final NewsViewModel viewModel;

    public NewsAdapter(Context context, NewsViewModel viewModel) {
        this.context = context;
        this.viewModel = viewModel;
    }

    public static int rowType(IBasicCPUData data) {
        if ("video".equals(data.getType())) {
            return TYPE_VIDEO;
        }
        // Ads count from getImageUrls, other items from getSmallImageUrls: three small images give
        // TYPE_THREE, two give TYPE_SINGLE. A video is decided first, so it never becomes
        // TYPE_THREE.
        List<String> images = "ad".equals(data.getType()) ? data.getImageUrls() : data.getSmallImageUrls();
        return images.size() >= 3 ? TYPE_THREE : TYPE_SINGLE;
    }

    @Override
    public int getCount() {
        // Reads the view model's list live; the list view only redraws after the adapter is
        // notified that the data changed.
        return viewModel.getItems().size();
    }

    @Override
    public IBasicCPUData getItem(int position) {
        return viewModel.getItems().get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids follow positions, so they change when items move.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return LAYOUTS.length;
    }

    @Override
    public int getItemViewType(int position) {
        return rowType(getItem(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        BaseViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LAYOUTS[type], parent, false);
            // The holder class is chosen by the same type that picked the layout, so each holder
            // gets the views it expects.
            holder = type == TYPE_VIDEO ? new VideoViewHolder(convertView)
                    : type == TYPE_THREE ? new ThreeImageViewHolder(convertView) : new SingleImageViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // ListView only offers a recycled view of the same view type, so the stored holder
            // matches this row's layout.
            holder = (BaseViewHolder) convertView.getTag();
        }
        // Runs for new and reused rows alike, so a reused row is fully rebound to its new item.
        holder.bind(getItem(position), position);
        return convertView;
    }
}
