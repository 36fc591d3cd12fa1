/*
 * Storage figures are sampled once, in the constructor, so the percent and the texts describe the
 * moment the model was created and do not change while it lives. Unlock times are kept in the
 * "clean_unlock" preferences file, one entry per category key. markUnlocked stores a time and also
 * posts the key through the lock-state LiveData so observers can redraw, while isLocked compares
 * the stored time with the clock on every call. clean only starts the detail activity, passing the
 * category number as an extra.
 */
package app.shared.core.ui.model;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.valmelor.android.wifiassit.view.DeepCleanDetailActivity;

/**
 * The deep-clean page's model: how full shared storage is (from StatFs), the header and summary
 * texts, and which file categories are locked. A category is unlocked for a day from the time the
 * user unlocks it.
 */
public class CleaningViewModel extends AndroidViewModel {

    /**
     * Equals 86,400,000 ms; the first factor is a long, so the whole product is computed in long.
     */
    public static final long UNLOCK_MILLIS = 24L * 60 * 60 * 1000;

    private final SharedPreferences unlockTimes;
    private final MutableLiveData<String> lockState = new MutableLiveData<>();
    /**
     * Both byte counts come from the same StatFs snapshot, taken once in the constructor.
     */
    private final long totalBytes;
    private final long availableBytes;

    public CleaningViewModel(@NonNull Application application) {
        super(application);
        unlockTimes = application.getSharedPreferences("clean_unlock", Context.MODE_PRIVATE);
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        totalBytes = stat.getTotalBytes();
        availableBytes = stat.getAvailableBytes();
    }

    /** Used share of shared storage, 0 to 100. */
    public double getUsagePercent() {
        // The guard avoids dividing by a zero total. For example, 64 GB total with 16 GB available
        // gives 48 * 100 / 64 = 75.0.
        return totalBytes <= 0 ? 0 : (totalBytes - availableBytes) * 100d / totalBytes;
    }

    public CharSequence getHeaderText() {
        // Both sizes are formatted by Formatter.formatFileSize with the application context, so
        // the size units follow the device locale.
        return "已用" + format(totalBytes - availableBytes) + " / 共" + format(totalBytes);
    }

    public CharSequence getSummaryText() {
        return "剩余可用" + format(availableBytes);
    }

    /** Posts the key of each category as it is unlocked. */
    public LiveData<String> getLockState() {
        return lockState;
    }

    public boolean isLocked(String key) {
        // A key never unlocked reads as time 0, which is far more than a day ago, so it counts as
        // locked. A key unlocked at time T stays open until T + 24 h: checked 23 h later it is
        // unlocked, and from 24 h on it is locked again.
        return System.currentTimeMillis() - unlockTimes.getLong(key, 0) >= UNLOCK_MILLIS;
    }

    public void markUnlocked(String key, long timeMillis) {
        // apply writes to disk in the background, but the in-memory preferences hold the new time
        // at once, so an isLocked call right after sees it.
        unlockTimes.edit().putLong(key, timeMillis).apply();
        // setValue must run on the main thread. Observers receive the key that was unlocked, not a
        // locked flag.
        lockState.setValue(key);
    }

    /** Opens the detail page of a category: 1 big files, 2 APKs, 3 images, 4 videos, 5 music. */
    public void clean(Activity activity, int type) {
        // The type is passed on unchecked, so a value outside 1 to 5 still starts the page.
        activity.startActivity(new Intent(activity, DeepCleanDetailActivity.class)
                .putExtra(DeepCleanDetailActivity.EXTRA_TYPE, type));
    }

    private String format(long bytes) {
        return Formatter.formatFileSize(getApplication(), bytes);
    }
}
