/*
 * One shared instance reads and writes the guide flag in MMKV's default store. hide and
 * markGuideShown both set the flag to true, and show sets it to false. getValue reads any string
 * key from the same store and returns null when the key is absent.
 */
package app.shared.lib.common;

import com.tencent.mmkv.MMKV;

/**
 * The first-run guide's flag (MainActivity opens the accelerate page once) and stored values
 * read by key.
 */
public class GuideManager {

    private static final String KEY_GUIDE_SHOWN = "guide:shown";
    private static final GuideManager INSTANCE = new GuideManager();

    public static GuideManager getInstance() {
        return INSTANCE;
    }

    public boolean isGuideShown() {
        return MMKV.defaultMMKV().decodeBool(KEY_GUIDE_SHOWN, false);
    }

    public void markGuideShown() {
        MMKV.defaultMMKV().encode(KEY_GUIDE_SHOWN, true);
    }

    /** The guide is not shown again. */
    public void hide() {
        markGuideShown();
    }

    /** The guide shows again on the main screen's next start. */
    public void show() {
        MMKV.defaultMMKV().encode(KEY_GUIDE_SHOWN, false);
    }

    public String getValue(String key) {
        return MMKV.defaultMMKV().decodeString(key, null);
    }
}
