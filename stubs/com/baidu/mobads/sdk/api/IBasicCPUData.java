package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.List;

/**
 * Stand-in for the news SDK's content item (the SDK is not served): the members the feed rows and
 * the news list call. Items come from NativeCPUManager.
 */
public interface IBasicCPUData {

    /** "news", "video" or "ad". */
    String getType();

    String getTitle();

    String getAuthor();

    /** yyyy-MM-dd HH:mm */
    String getUpdateTime();

    int getPlayCounts();

    /** The ad's images. */
    List<String> getImageUrls();

    /** The article's images. */
    List<String> getSmallImageUrls();

    /** Opens the item's page. */
    void handleClick(View view);
}
