/*
 * Lists one deep-clean category's files and deletes the ticked ones. onCreate walks shared storage
 * recursively with scan, which keeps each file whose extension-derived type or size matches the
 * category. The matches go into one list that a grid adapter (images, videos) or a list adapter
 * (others) shows. The adapters call showSelection back as ticks change. deleteChecked removes
 * files from disk and from the list, then shows everything again.
 */
package com.valmelor.android.wifiassit.view;

import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valmelor.android.wifiassit.R;
import com.valmelor.android.wifiassit.bean.FileTypeBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import app.lib.core.wifi.util.ToastUtil;
import app.shared.lib.ui.home.BaseActivity;
import app.tools.core.ui.model.StateModel;
import app.ui.binding.ActivityDeepCleanDetailBinding;
import app.wifi.list.adapter.FileCleanAdapter;
import app.wifi.list.adapter.MediaCleanAdapter;

/**
 * A deep-clean category's files on shared storage (extra "type": 1 big files, 2 APKs, 3 images,
 * 4 videos, 5 music). The user ticks files and deletes them from storage.
 */
public class DeepCleanDetailActivity extends BaseActivity {

    /**
     * Category number 1 to 5; a missing extra means 1, big files.
     */
    public static final String EXTRA_TYPE = "type";
    /** Files from this size up count as big files. */
    public static final long BIG_FILE_BYTES = 10L * 1024 * 1024;
    /**
     * Index 0 is blank so that category numbers index this array, and CATEGORY_TYPES, directly.
     */
    private static final String[] TITLES = {"", "大文件", "安装包", "图片", "视频", "音乐"};
    /** The file type each category lists; big files (category 1) are of any type. */
    private static final int[] CATEGORY_TYPES = {0, 0, FileTypeBean.TYPE_APK, FileTypeBean.TYPE_IMAGE,
            FileTypeBean.TYPE_VIDEO, FileTypeBean.TYPE_MUSIC};

    public ActivityDeepCleanDetailBinding binding;
    /**
     * The single list both adapters show; showSelection and deleteChecked read the check flags on
     * its beans.
     */
    private final List<FileTypeBean> files = new ArrayList<>();
    private FileCleanAdapter fileAdapter;
    private MediaCleanAdapter mediaAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_deep_clean_detail);
        // A value outside 1 to 5 indexes past TITLES and CATEGORY_TYPES.
        int type = getIntent().getIntExtra(EXTRA_TYPE, 1);
        StateModel model = new StateModel();
        model.setTitle(TITLES[type]);
        binding.toolbar.setBar(model);
        binding.toolbar.backIcon.setImageResource(R.drawable.back_btn_on_ad_page);
        // The back icon is handled as a back key press with no event.
        binding.toolbar.backIcon.setOnClickListener(v -> onKeyDown(KeyEvent.KEYCODE_BACK, null));

        // The scan runs here in onCreate, so the page fills only after the whole storage tree has
        // been walked.
        scan(Environment.getExternalStorageDirectory(), type, files);
        // Exactly one of the two adapters is created, and showFiles picks whichever is not null.
        if (type == 3 || type == 4) {
            mediaAdapter = new MediaCleanAdapter(this, this::showSelection);
            binding.fileList.setLayoutManager(new GridLayoutManager(this, 3));
            binding.fileList.setAdapter(mediaAdapter);
        } else {
            fileAdapter = new FileCleanAdapter(this, this::showSelection);
            binding.fileList.setLayoutManager(new LinearLayoutManager(this));
            binding.fileList.setAdapter(fileAdapter);
        }
        binding.deleteButton.setOnClickListener(v -> deleteChecked());
        showFiles();
    }

    /** The file type of a file name, by its extension. */
    public static int fileTypeOf(String name) {
        // Takes the text after the last dot, in lower case: "Clip.MP4" gives "mp4", which is
        // TYPE_VIDEO. A name with no dot yields the whole name, so "README" is TYPE_OTHER.
        switch (name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT)) {
            case "apk":
                return FileTypeBean.TYPE_APK;
            case "jpg": case "jpeg": case "png": case "gif": case "bmp": case "webp":
                return FileTypeBean.TYPE_IMAGE;
            case "mp4": case "3gp": case "mkv": case "avi": case "mov": case "webm":
                return FileTypeBean.TYPE_VIDEO;
            case "mp3": case "wav": case "aac": case "flac": case "m4a": case "ogg": case "amr":
                return FileTypeBean.TYPE_MUSIC;
            default:
                return FileTypeBean.TYPE_OTHER;
        }
    }

    /** Whether a file belongs to a category. */
    public static boolean inCategory(int category, FileTypeBean file) {
        // Category 1 tests size only, so a 12 MB file of any type (12,582,912 ≥ 10,485,760 bytes)
        // qualifies; other categories compare the type with CATEGORY_TYPES.
        return category == 1 ? file.getFileSize() >= BIG_FILE_BYTES : file.getFileType() == CATEGORY_TYPES[category];
    }

    /** Adds the files under dir that belong to the category. */
    public static void scan(File dir, int category, List<FileTypeBean> out) {
        // listFiles returns null for an unreadable folder or a non-folder, and that branch is then
        // skipped silently.
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Depth-first; matches are added in the order listFiles returns entries.
                scan(child, category, out);
                continue;
            }
            // Every file gets a bean, even though most fail the category test.
            FileTypeBean file = new FileTypeBean(child.getPath(), child.getName(), child.length(), fileTypeOf(child.getName()));
            if (inCategory(category, file)) {
                out.add(file);
            }
        }
    }

    /**
     * Gives the adapter the whole list again, then refreshes the empty label and the delete
     * button; runs after the scan and after each delete.
     */
    private void showFiles() {
        if (mediaAdapter != null) {
            mediaAdapter.setData(files);
        } else {
            fileAdapter.setData(files);
        }
        binding.emptyText.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
        showSelection();
    }

    private void showSelection() {
        int count = 0;
        for (FileTypeBean file : files) {
            count += file.isCheck() ? 1 : 0;
        }
        // The button is enabled only while at least one file is ticked.
        binding.deleteButton.setEnabled(count > 0);
        binding.deleteButton.setText("删除选中文件(" + count + ")");
    }

    private void deleteChecked() {
        int deleted = 0;
        // Removing through the iterator avoids a ConcurrentModificationException while the list is
        // walked.
        for (Iterator<FileTypeBean> it = files.iterator(); it.hasNext(); ) {
            FileTypeBean file = it.next();
            // A file whose delete fails stays in the list, still ticked. With three ticked and one
            // failure, the toast says 2 and the button then shows 1.
            if (file.isCheck() && new File(file.getFilePath()).delete()) {
                it.remove();
                deleted++;
            }
        }
        ToastUtil.show("已删除" + deleted + "个文件");
        showFiles();
    }
}
