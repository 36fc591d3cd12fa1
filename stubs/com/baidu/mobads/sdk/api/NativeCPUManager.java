package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the news SDK's content feed (the SDK and its server are not served). It serves a
 * channel's items from a local JSON file, page by page: the system property "news.feed" names a
 * file of the form {"<channel id>": [item, ...]}, an item having type ("news", "video" or "ad"),
 * title, author, updateTime (yyyy-MM-dd HH:mm), playCounts, imageUrls, smallImageUrls and url;
 * an image named without a scheme is a file beside the feed file. Answers come later on the main
 * thread: a page of items (an empty one past the channel's end), or an error when the file is
 * missing or unreadable or the channel has no items.
 */
public class NativeCPUManager {

    public static final String SOURCE_PROPERTY = "news.feed";
    public static final int PAGE_SIZE = 10;

    public interface CPUAdListener {
        void onAdLoaded(List<IBasicCPUData> list);

        void onAdError(String msg, int errorCode);
    }

    private final CPUAdListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public NativeCPUManager(CPUAdListener listener) {
        this.listener = listener;
    }

    /** Pages count from 1. */
    public void loadAd(int pageIndex, int channelId) {
        mainHandler.post(() -> deliver(pageIndex, channelId));
    }

    private void deliver(int pageIndex, int channelId) {
        List<IBasicCPUData> page = new ArrayList<>();
        JSONArray items;
        try {
            File file = new File(System.getProperty(SOURCE_PROPERTY, ""));
            items = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8))
                    .optJSONArray(String.valueOf(channelId));
            int end = items == null ? 0 : Math.min(items.length(), pageIndex * PAGE_SIZE);
            for (int i = Math.max(0, (pageIndex - 1) * PAGE_SIZE); i < end; i++) {
                page.add(new FeedItem(items.getJSONObject(i), file.getAbsoluteFile().getParentFile()));
            }
        } catch (Exception e) {
            listener.onAdError("feed unreadable: " + e, 1001);
            return;
        }
        if (items == null || items.length() == 0) {
            listener.onAdError("no content in channel " + channelId, 1002);
        } else {
            listener.onAdLoaded(page);
        }
    }

    static class FeedItem implements IBasicCPUData {
        private final JSONObject json;
        private final File dir;

        FeedItem(JSONObject json, File dir) {
            this.json = json;
            this.dir = dir;
        }

        @Override
        public String getType() {
            return json.optString("type", "news");
        }

        @Override
        public String getTitle() {
            return json.optString("title");
        }

        @Override
        public String getAuthor() {
            return json.optString("author");
        }

        @Override
        public String getUpdateTime() {
            return json.optString("updateTime");
        }

        @Override
        public int getPlayCounts() {
            return json.optInt("playCounts");
        }

        @Override
        public List<String> getImageUrls() {
            return urls("imageUrls");
        }

        @Override
        public List<String> getSmallImageUrls() {
            return urls("smallImageUrls");
        }

        private List<String> urls(String key) {
            List<String> urls = new ArrayList<>();
            JSONArray names = json.optJSONArray(key);
            for (int i = 0; names != null && i < names.length(); i++) {
                String name = names.optString(i);
                urls.add(name.contains("://") ? name : new File(dir, name).getPath());
            }
            return urls;
        }

        @Override
        public void handleClick(View view) {
            Context context = view.getContext();
            Intent intent = new Intent(context, AppActivity.class).putExtra(AppActivity.EXTRA_URL, json.optString("url"));
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
