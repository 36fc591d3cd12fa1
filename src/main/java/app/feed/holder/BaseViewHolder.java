/*
 * Finds a row's title and info views once, then fills them from a Baidu content item on each bind.
 * It keeps the item's image URL lists for subclasses to draw.
 */
package app.feed.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.valmelor.android.wifiassit.R;

import java.util.List;

/**
 * A news row: title and a line of source and time (play count for videos); subclasses show the
 * images from adImageUrls or contentImageUrls.
 */
public class BaseViewHolder {
    public final Context context;
    public final View rootView;
    public final TextView titleView;
    public final TextView infoView;
    public List<String> adImageUrls;
    public List<String> contentImageUrls;

    public BaseViewHolder(View itemView) {
        this.rootView = itemView;
        this.context = itemView.getContext();
        this.titleView = itemView.findViewById(R.id.FeedTitleView);
        this.infoView = itemView.findViewById(R.id.FeedInfoView);
    }

    public void bind(IBasicCPUData data, int position) {
        this.adImageUrls = data.getImageUrls();
        this.contentImageUrls = data.getSmallImageUrls();
        titleView.setText(data.getTitle());
        // Video items show a formatted play count and all others a relative update time. The type
        // check is exact, so any other casing counts as non-video.
        String detail = "video".equals(data.getType()) ? FormatUtil.formatPlayCount(data.getPlayCounts())
                : FormatUtil.formatRelativeTime(data.getUpdateTime());
        // Author and detail are joined by two spaces.
        infoView.setText(data.getAuthor() + "  " + detail);
    }
}
