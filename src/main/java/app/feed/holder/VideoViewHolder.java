/*
 * Feed item that plays video. On bind, it configures the embedded player with the item's data and
 * forwards taps on the whole row to the data's click handling.
 */
package app.feed.holder;

import android.view.View;

import com.baidu.mobads.sdk.api.CpuVideoView;
import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.valmelor.android.wifiassit.R;

public class VideoViewHolder extends BaseViewHolder {
    public final CpuVideoView videoView;
    public final View itemView;

    public VideoViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        this.videoView = itemView.findViewById(R.id.FeedVideoViewId);
    }

    @Override
    public void bind(IBasicCPUData data, int position) {
        super.bind(data, position);
        // 配置播放器
        try {
            this.videoView.setVideoConfig(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 设置点击事件
        this.rootView.setOnClickListener(view -> {
            data.handleClick(view);
        });
    }
}
