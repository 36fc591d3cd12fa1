package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the news SDK's video player (a renderer, not rebuilt): a plain frame that takes the
 * item it is set up with and plays nothing.
 */
public class CpuVideoView extends FrameLayout {

    public CpuVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The item is ignored, so nothing plays, unlike the news SDK, where this sets the player up
     * with the item's video.
     */
    public void setVideoConfig(IBasicCPUData data) {
    }
}
