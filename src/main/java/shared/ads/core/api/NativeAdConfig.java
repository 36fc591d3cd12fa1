package shared.ads.core.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Renderer of a native ad: the view that the SDK lays the ad's material out in (MATNative hands
 * both to the ad).
 */
public class NativeAdConfig {

    private final View contentView;

    public NativeAdConfig(Context context) {
        contentView = new FrameLayout(context);
    }

    public View getContentView() {
        return contentView;
    }
}
