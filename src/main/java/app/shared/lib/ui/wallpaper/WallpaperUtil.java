/*
 * isWallpaperSet asks WallpaperManager for the live wallpaper's info and compares its package with
 * this app's package; a static image wallpaper has no such info, so it reads as not set.
 * isWallpaperPrompted reads its flag from MMKV's default store and returns false when the flag is
 * absent.
 */
package app.shared.lib.ui.wallpaper;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Context;

import com.tencent.mmkv.MMKV;

/**
 * Whether the app's wallpaper is the current one, and whether the wallpaper prompt has been shown
 * (its flag: "wallpaper:prompted").
 */
public class WallpaperUtil {

    public static boolean isWallpaperSet(Context context) {
        WallpaperInfo info = WallpaperManager.getInstance(context).getWallpaperInfo();
        return info != null && context.getPackageName().equals(info.getPackageName());
    }

    public static boolean isWallpaperPrompted(Context context) {
        return MMKV.defaultMMKV().decodeBool("wallpaper:prompted", false);
    }
}
