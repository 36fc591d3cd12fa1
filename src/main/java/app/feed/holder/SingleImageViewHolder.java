/*
 * Feed item with one picture. The image comes from the ad URL list or the content URL list,
 * depending on the item's type.
 */
package app.feed.holder;

import android.view.View;
import android.widget.ImageView;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.valmelor.android.wifiassit.R;

import com.bumptech.glide.Glide;

public class SingleImageViewHolder extends BaseViewHolder {
    public final ImageView image;

    public SingleImageViewHolder(View itemView) {
        super(itemView);
        this.image = itemView.findViewById(R.id.FeedImageView0);
    }

    @Override
    public void bind(IBasicCPUData data, int position) {
        super.bind(data, position);
        // Only the exact type "ad" selects the ad URLs. Every other type uses the content URLs,
        // and whichever list is chosen must hold at least one entry.
        if (data.getType().equals("ad")) {
            Glide.with(this.context).load(this.adImageUrls.get(0)).into(this.image);
        } else {
            Glide.with(this.context).load(this.contentImageUrls.get(0)).into(this.image);
        }
    }
}
