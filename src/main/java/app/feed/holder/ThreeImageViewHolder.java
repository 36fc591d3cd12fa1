/*
 * Feed item with three pictures. It looks up three image views once in the constructor. On each
 * bind, it loads the first three URLs of either the ad or the content list into those views, in
 * order, using Glide.
 */
package app.feed.holder;

import android.view.View;
import android.widget.ImageView;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.valmelor.android.wifiassit.R;

import com.bumptech.glide.Glide;

public class ThreeImageViewHolder extends BaseViewHolder {
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final ImageView thirdImage;

    public ThreeImageViewHolder(View itemView) {
        super(itemView);
        // The third view is looked up by the id FeedImageView03, so the layout must define that
        // exact id.
        this.firstImage = itemView.findViewById(R.id.FeedImageView00);
        this.secondImage = itemView.findViewById(R.id.FeedImageView01);
        this.thirdImage = itemView.findViewById(R.id.FeedImageView03);
    }

    @Override
    public void bind(IBasicCPUData data, int position) {
        super.bind(data, position);
        // 显示图片
        // 判断广告还是资讯
        if (data.getType().equals("ad")) {
            // 分别显示三张图片
            Glide.with(this.context).load(this.adImageUrls.get(0)).into(this.firstImage);
            Glide.with(this.context).load(this.adImageUrls.get(1)).into(this.secondImage);
            Glide.with(this.context).load(this.adImageUrls.get(2)).into(this.thirdImage);
        } else {
            Glide.with(this.context).load(this.contentImageUrls.get(0)).into(this.firstImage);
            Glide.with(this.context).load(this.contentImageUrls.get(1)).into(this.secondImage);
            Glide.with(this.context).load(this.contentImageUrls.get(2)).into(this.thirdImage);
        }
    }
}
