package app.feed.holder;

import android.view.View;
import android.widget.ImageView;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.valmelor.android.wifiassit.R;

import r.e.a.c;

public class SingleImageViewHolder extends BaseViewHolder {
    public final ImageView image;

    public SingleImageViewHolder(View itemView) {
        super(itemView);
        this.image = itemView.findViewById(R.id.FeedImageView0);
    }

    @Override
    public void bind(IBasicCPUData data, int position) {
        super.bind(data, position);
        // Only the type "ad" reads the ad list; every other type uses the content list. Either
        // list needs one entry, or get(0) throws.
        if (data.getType().equals("ad")) {
            c.t(this.context).o(this.adImageUrls.get(0)).l(this.image);
        } else {
            c.t(this.context).o(this.contentImageUrls.get(0)).l(this.image);
        }
    }
}
