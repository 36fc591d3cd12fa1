/*
 * Builds the deep-clean screen. It colours a storage gauge by the view model's usage percent.
 * Then, for each of five file categories, it reads a lock flag, styles that category's button as
 * locked or ready, and wires a click that always ends in viewModel.clean with a category code from
 * 1 to 5. The five boolean fields are written in onCreate and by a LiveData observer, and the
 * click handlers read them at the moment of the click. Ad placements are requested once, right
 * after the layout is inflated.
 */
package com.valmelor.android.wifiassit.view;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.valmelor.android.wifiassit.R;

import java.util.Random;

import app.ads.AdManager;
import app.ads.AdViewHelper;
import app.sdk.analytics.AnalyticsEvents;
import app.shared.lib.ui.home.BaseActivity;
import app.ui.binding.ActivityDeepCleanBinding;
import app.shared.core.ui.model.CleaningViewModel;
import app.tools.core.ui.model.StateModel;
import shared.ads.core.api.util.DisplayUtil;

/**
 * 页面名称：深度清理页面
 * 功能概述：查看深度清理界面
 */

public class DeepCleaningActivity extends BaseActivity{

    private static final String TAG = "DeepCleaningActivity";
    public ActivityDeepCleanBinding binding;
    public CleaningViewModel viewModel;
    /**
     * Lock flags per category, matching the keys type_big, type_apk, type_img, type_video and
     * type_music. Each is set in onCreate, refreshed by the lock-state observer, and read by its
     * button's click handler.
     */
    public boolean bigLocked;
    public boolean apkLocked;
    public boolean imgLocked;
    public boolean videoLocked;
    public boolean musicLocked;

    /**
     * Read once in onCreate from the ad_clear_deep placement. It only changes how locked buttons
     * look, not what a click does.
     */
    public boolean adEnabled;// 页面是否展示广告

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(TAG,"onCreate");
        // Every later view access goes through this binding, so no view work can happen before
        // this line.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_deep_clean);
        // The view model is scoped to this activity, so it survives configuration changes and
        // holds the lock state for all five categories.
        viewModel = ViewModelProviders.of(this).get(CleaningViewModel.class);
        adEnabled = AdManager.getInstance().getPlacement("ad_clear_deep").enable;
        initAds();
        StateModel stateModel = new StateModel();
        stateModel.setTitle("深度清理");
        binding.setModel(stateModel);
        binding.setLifecycleOwner(this);

        binding.toolbar.toolbarBg.setBackgroundColor(0xff15d19d);
        binding.toolbar.backIcon.setImageResource(R.drawable.back_btn_on_ad_page);
        // The back icon routes through onKeyDown with a null event, which finishes the page.
        binding.toolbar.backIcon.setOnClickListener(v -> onKeyDown(KeyEvent.KEYCODE_BACK, null));
        binding.toolbar.titleView.setTextColor(0xffffffff);

        String status="";
        // There are three colour bands: above 80 is red with the no-space icon, below 60 is green,
        // and strictly between 60 and 80 is yellow (72.5 takes the yellow branch). At exactly 60
        // or 80 no branch matches, so status stays empty and no colours are set here.
        if (viewModel.getUsagePercent() > 80d) {
            binding.sizeText.setTextColor(0xffff6060);
            binding.progressView.setProgColor(0xffff6060);
            binding.unitText.setTextColor(0xffff6060);
            binding.statusText.setTextColor(0xffff6060);
            binding.statusIcon.setImageResource(R.drawable.icon_ext_stauts_nospace);
            status = "手机空间不足";
        } else if (viewModel.getUsagePercent() < 60d) {
            binding.sizeText.setTextColor(0xff42eebd);
            binding.progressView.setProgColor(0xff42eebd);
            binding.unitText.setTextColor(0xff42eebd);
            binding.statusText.setTextColor(0xff42eebd);
            binding.statusIcon.setImageResource(R.drawable.icon_ext_stauts_enough);
            status = "手机空间充足";
        } else if (viewModel.getUsagePercent() > 60d && viewModel.getUsagePercent() < 80d) {
            binding.sizeText.setTextColor(0xffffd200);
            binding.progressView.setProgColor(0xffffd200);
            binding.unitText.setTextColor(0xffffd200);
            binding.statusText.setTextColor(0xffffd200);
            binding.statusIcon.setImageResource(R.drawable.icon_ext_stauts_tense);
            status = "手机空间紧张";
        }

        Random random = new Random();
        // Shows a random integer from 0 to 299 via nextInt(300), not a value read from the view
        // model.
        binding.sizeText.setText(String.valueOf(random.nextInt(300)));
        binding.progressView.setProgWidth(DisplayUtil.dp2px(this, 20.0F));
        // Animates the gauge to a fixed 80 over 5000 ms; the usage percent only chooses the colour
        // above.
        binding.progressView.setProgress(80, 5000L);
        binding.statusText.setText(status);
        binding.headerText.setText(viewModel.getHeaderText());
        binding.summaryText.setText(viewModel.getSummaryText());

        // On every lock-state change all five flags are re-read, so later clicks act on current
        // values. The backgrounds, texts and lock icons set below are not redrawn here.
        viewModel.getLockState().observe(this, new androidx.lifecycle.Observer<Object>() {
            @Override
            public void onChanged(Object lockState) {
                bigLocked = viewModel.isLocked("type_big");
                apkLocked = viewModel.isLocked("type_apk");
                imgLocked = viewModel.isLocked("type_img");
                videoLocked = viewModel.isLocked("type_video");
                musicLocked = viewModel.isLocked("type_music");
            }
        });
        // A LiveData observer is not called before the activity starts, so each flag is read
        // directly here to style its button during onCreate.
        bigLocked = viewModel.isLocked("type_big");
        Log.e(TAG,"bigHasLock>>"+bigLocked);

        // The pink unlock look appears only when the category is locked and ads are enabled;
        // otherwise the button gets the blue clean-now look and the lock icon is gone.
        if(bigLocked&&adEnabled){
            binding.bigButton.setBackgroundResource(R.drawable.ic_pink_rect);
            binding.bigButton.setText("看视频解锁");
            binding.bigLock.setVisibility(View.VISIBLE);
        }else{
            binding.bigButton.setBackgroundResource(R.drawable.ic_blue_rect);
            binding.bigButton.setText("立即清理");
            binding.bigLock.setVisibility(View.GONE);
        }

        binding.bigButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click depends on the lock flag alone, not on adEnabled. A locked category is
                // marked unlocked with the current time in milliseconds and cleaned through
                // cleanWithoutAd; an unlocked one is cleaned directly. Both paths clean code 1,
                // and the event is tracked either way.
                if (bigLocked) {
                    viewModel.markUnlocked("type_big", System.currentTimeMillis());
                    cleanWithoutAd(1);
                } else {
                    viewModel.clean(DeepCleaningActivity.this, 1);
                }
                AnalyticsEvents.trackEvent("cleaning_file_click");
            }
        });

        apkLocked = viewModel.isLocked("type_apk");
        Log.e(TAG,"apkHasLock>>"+apkLocked);

        if(apkLocked&&adEnabled){
            binding.apkButton.setBackgroundResource(R.drawable.ic_pink_rect);
            binding.apkButton.setText("看视频解锁");
            binding.apkLock.setVisibility(View.VISIBLE);
        }else{
            binding.apkButton.setBackgroundResource(R.drawable.ic_blue_rect);
            binding.apkButton.setText("立即清理");
            binding.apkLock.setVisibility(View.GONE);
        }
        binding.apkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the large-file button, with key type_apk and clean code 2.
                if (apkLocked) {
                    viewModel.markUnlocked("type_apk", System.currentTimeMillis());
                    cleanWithoutAd(2);
                } else {
                    viewModel.clean(DeepCleaningActivity.this, 2);
                }
                AnalyticsEvents.trackEvent("cleaning_apk_click");
            }
        });

        imgLocked = viewModel.isLocked("type_img");
        Log.e(TAG,"imgHasLock>>"+imgLocked);
        if(imgLocked&&adEnabled){
            binding.imgButton.setBackgroundResource(R.drawable.ic_pink_rect);
            binding.imgButton.setText("看视频解锁");
            binding.imgLock.setVisibility(View.VISIBLE);
        }else{
            binding.imgButton.setBackgroundResource(R.drawable.ic_blue_rect);
            binding.imgButton.setText("立即清理");
            binding.imgLock.setVisibility(View.GONE);
        }
        binding.imgButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow, with key type_img and clean code 3.
                if (imgLocked) {
                    viewModel.markUnlocked("type_img", System.currentTimeMillis());
                    cleanWithoutAd(3);
                } else {
                    viewModel.clean(DeepCleaningActivity.this, 3);
                }
                AnalyticsEvents.trackEvent("cleaning_photo_click");
            }
        });

        videoLocked = viewModel.isLocked("type_video");
        Log.e(TAG,"videoHasLock>>"+videoLocked);
        if(videoLocked&&adEnabled){
            binding.videoButton.setBackgroundResource(R.drawable.ic_pink_rect);
            binding.videoButton.setText("看视频解锁");
            binding.videoLock.setVisibility(View.VISIBLE);
        }else{
            binding.videoButton.setBackgroundResource(R.drawable.ic_blue_rect);
            binding.videoButton.setText("立即清理");
            binding.videoLock.setVisibility(View.GONE);
        }
        binding.videoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow, with key type_video and clean code 4.
                if (videoLocked) {
                    viewModel.markUnlocked("type_video", System.currentTimeMillis());
                    cleanWithoutAd(4);
                } else {
                    viewModel.clean(DeepCleaningActivity.this, 4);
                }
                AnalyticsEvents.trackEvent("cleaning_video_click");
            }
        });

        musicLocked = viewModel.isLocked("type_music");
        Log.e(TAG,"musicHasLock>>"+musicLocked);
        if(musicLocked&&adEnabled){
            binding.musicButton.setBackgroundResource(R.drawable.ic_pink_rect);
            binding.musicButton.setText("看视频解锁");
            binding.musicLock.setVisibility(View.VISIBLE);
        }else{
            binding.musicButton.setBackgroundResource(R.drawable.ic_blue_rect);
            binding.musicButton.setText("立即清理");
            binding.musicLock.setVisibility(View.GONE);
        }
        binding.musicButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.e(TAG,"musicHasLock1111>>"+musicLocked);
                // Same flow, with key type_music and clean code 5.
                if (musicLocked) {
                    viewModel.markUnlocked("type_music", System.currentTimeMillis());
                    cleanWithoutAd(5);
                } else {
                    viewModel.clean(DeepCleaningActivity.this, 5);
                }
                AnalyticsEvents.trackEvent("cleaning_music_click");
            }
        });

    }


    /**
     * Any key, not only back, finishes the activity before the event is passed to the base class.
     * The back icon reaches this method with a null event.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        finish();
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        Log.e(TAG,"onResume");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG,"onResume");
    }

    /**
     * Requests the back-page and end-native placements, each paired with a second key for the
     * deep-clean flow; called once from onCreate.
     */
    public final void initAds(){
        AdViewHelper.showPlacement(getApplication(),
            "ad_back_page","ad_clear_screen");
        AdViewHelper.showPlacement(getApplication(),
            "ad_end_native","ad_clear_flow");
    }

    /**
     * Shared end of the locked path in every click handler: it logs, then runs the same clean call
     * as the unlocked path, with type 1 to 5 naming the category.
     */
    public final void cleanWithoutAd(int type){
        Log.d("DeepCleaningActivity","不需要显示广告");
        viewModel.clean(DeepCleaningActivity.this, type);
    }

}
