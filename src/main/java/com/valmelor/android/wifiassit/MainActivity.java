/*
 * Home screen that swaps Wi-Fi, news and novel fragments inside one container and hosts banner,
 * native and exit ad placements. Each tab handler sets the tab selection states and calls
 * showFragment, which hides every fragment added so far and then shows or adds the chosen one. The
 * news tab is visible only while ConnectStateBus reports a connection; the novel tab follows
 * AppConfig.novelTabEnabled. The back key opens ExitDialog, and choosing exit runs showExitAd: it
 * either loads the exit interstitial or finishes at once, and every exit path routes to the exit
 * page one second after finish(). An intent extra "toWhere" of "reader" opens the novel tab, both
 * at creation and on a new intent.
 */
package com.valmelor.android.wifiassit;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.valmelor.android.ad_api.adbase.MATInterstitial;
import com.valmelor.android.wifiassit.view.NetAccelerateActivity;

import java.util.ArrayList;
import java.util.List;

import app.ads.AdListener;
import app.ads.AdManager;
import app.ads.AdViewHelper;
import app.ad.callback.AdLifecycle;
import app.shared.lib.common.AppContext;
import app.shared.lib.common.GuideManager;
import app.shared.lib.common.TaskUtil;
import app.shared.lib.common.bus.ConnectStateBus;
import app.shared.lib.common.config.AppConfig;
import app.sdk.analytics.AnalyticsEvents;
import app.ui.binding.ActivityMainBinding;
import app.shared.lib.ui.exit.ExitDialog;
import app.shared.lib.ui.home.BaseActivity;
import app.shared.lib.ui.home.NewsFragment;
import app.shared.lib.ui.home.NovelFragment;
import app.route.RouteJumper;
import app.shared.lib.ui.wallpaper.WallpaperUtil;
import app.wifi.list.WifiListFragment;

public class MainActivity extends BaseActivity {
    public ActivityMainBinding binding;
    /**
     * Records every fragment added to the container; showFragment uses contains() to choose
     * between showing a known fragment and adding a new one.
     */
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Set only in showExitAd when the exit placement is enabled; onDestroy detaches its listeners.
     */
    public MATInterstitial interstitialAd;

    /**
     * Each fragment is hidden in its own committed transaction.
     */
    public void hideAllFragments() {
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.hide(fragment);
                ft.commit();
            }
        }
    }

    public final void hideNewsTab() {
        binding.tabNews.setVisibility(View.GONE);
    }

    public final void showNewsTab() {
        binding.tabNews.setVisibility(View.VISIBLE);
    }
    public final void hideNovelTab() {
        binding.tabNovel.setVisibility(View.GONE);
    }
    public final void showNovelTab() {
        binding.tabNovel.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean moveTaskToBack(boolean nonRoot) {
        return super.moveTaskToBack(nonRoot);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("MainActivity", "onActivityResult -> " + requestCode);
        // Only request code 10 is handled: the guide check runs, and the wallpaper state is only
        // logged.
        if (requestCode == 10) {
            showGuideIfNeeded();
            if (WallpaperUtil.isWallpaperSet(this)) {
                Log.d("MainActivity", "onActivityResult -> 已经设置壁纸");
            } else {
                Log.d("MainActivity", "onActivityResult -> 未设置壁纸");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // A back press sends the task to the background instead of finishing the activity.
        moveTaskToBack(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
//      挂上 banner
        AdViewHelper.showPlacement(this, "ad_main", "ad_home_banner");
        AdViewHelper.showPlacement(this, "ad_home_page", "ad_home_page");
        // onWifiBtn never reads its view argument, so the Wi-Fi tab becomes the default selection.
        onWifiBtn(getCurrentFocus());
        // The news tab stays hidden until the bus reports a connection.
        hideNewsTab();
        ConnectStateBus.getConnectState().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean connected) {
                // A null or false state counts as disconnected and hides the tab.
                if(connected != null && connected) {
                    runShowNewsTab(MainActivity.this);
                } else {
                    runHideNewsTab(MainActivity.this);
                }
            }
        });

        if (!WallpaperUtil.isWallpaperPrompted(this)) {
            // showGuideIfNeeded still returns early if the guide was shown before.
            showGuideIfNeeded();
        }

        if (AppConfig.novelTabEnabled) {
            showNovelTab();
        } else {
            hideNovelTab();
        }
        // Runs after the default Wi-Fi tab is chosen, so a "reader" extra replaces that selection.
        handleIntent(getIntent());
        Log.d("MainActivity", "onCreate: " + getIntent().toString());
        Log.d("MainActivity", "onCreate: build " + Build.MODEL);
        AdViewHelper.showPlacementDefault(AppContext.getContext(), "ad_vitro_native");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the two listeners that showExitAd passed to addInterstitial.
        if (interstitialAd != null) {
            interstitialAd.removeCloseListener(interstitialListener);
            interstitialAd.removeLoadListener(loadingListener);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key gets the exit flow; other keys get default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        AdViewHelper.showPlacement(this, "ad_main", "ad_back_banner");
        AnalyticsEvents.trackEvent("exit_app_back_click");
        ExitDialog exitDialog = new ExitDialog();
        exitDialog.setCallback(new ExitDialog.Callback() {
            @Override
            public void onCancel() {
                AnalyticsEvents.trackEvent("exit_app_pop_cancel_click");
            }

            @Override
            public void onExit() {
                AnalyticsEvents.trackEvent("exit_app_pop_back_click");
                runShowExitAd(MainActivity.this);
            }
        });
        // The dialog can come back null; it is shown only if it exists and the activity is not
        // finishing, and the key is then consumed.
        Dialog dialog = exitDialog.createDialog(this);
        exitDialog.loadBanner(this, "ad_back_banner");
        if (dialog != null && !isFinishing()) {
            dialog.show();
            AdViewHelper.showPlacement(getApplication(), "ad_exit", "ad_back_plug");
            AnalyticsEvents.trackEvent("exit_app_pop_show");
            return true;
        } else {
            // If no dialog is shown, a null event is still consumed; otherwise default handling
            // applies.
            if (event == null) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onNewBtn(View view) {
        binding.tabNews.setSelected(true);
        binding.tabWifi.setSelected(false);
        binding.tabNovel.setSelected(false);
        showFragment(NewsFragment.getInstance());
        AnalyticsEvents.trackEvent("tab_icon_news_click");
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d("MainActivity", "onNewIntent: " + intent.toString());
        handleIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void onReaderBtn(View view) {
        binding.tabNews.setSelected(false);
        binding.tabWifi.setSelected(false);
        binding.tabNovel.setSelected(true);
        showFragment(NovelFragment.getInstance());
        AnalyticsEvents.trackEvent("tab_icon_novel_click");
    }

    @Override
    public void onRestart() {
        super.onRestart();
        Log.d("MainActivity","onRestart");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("MainActivity","onResume");
    }

    /**
     * Selects the novel tab and shows NovelFragment, the same as onReaderBtn apart from the
     * tracked event name.
     */
    public void onSettingBtn(View view) {
        binding.tabNews.setSelected(false);
        binding.tabWifi.setSelected(false);
        binding.tabNovel.setSelected(true);
        showFragment(NovelFragment.getInstance());
        AnalyticsEvents.trackEvent("tab_icon_setting_click");
    }

    public void onWifiBtn(View view) {
        binding.tabNews.setSelected(false);
        binding.tabWifi.setSelected(true);
        binding.tabNovel.setSelected(false);
        showFragment(WifiListFragment.getInstance());
        AnalyticsEvents.trackEvent("tab_icon_net_click");
    }

    // Shows the exit interstitial when enabled, otherwise leaves straight to the exit page.
    public final void showExitAd() {
        AdViewHelper.showPlacement(getApplication(), "ad_vitro_native", "ad_back_native");
        AdViewHelper.showPlacement(getApplication(), "ad_vitro_video", "ad_back_screen");
        // The exit placement's enable flag chooses the path: enabled loads the interstitial, whose
        // listeners end the activity; disabled finishes and schedules the exit page.
        if (AdManager.getInstance().getPlacement("ad_exit").enable) {
            interstitialAd = AdViewHelper.addInterstitial(this, AdManager.getInstance().getPlacement("ad_exit").placementId, false, interstitialListener, "ad_back_plug", loadingListener);
        } else {
            finish();
            // The exit page opens 1000 ms after finish(), using the application context.
            TaskUtil.runDelayed(new Runnable() {
                @Override
                public void run() {
                    RouteJumper.getInstance().jumpToOutPhoneBad(MainActivity.this.getApplicationContext(), "/out_exit_app");
                }
            }, 1000L);
        }

    }

    /**
     * Close and load failure both end like the disabled-placement path; onAdShow takes no action.
     */
    public AdListener interstitialListener = new AdListener() {
        @Override
        public void onAdShow() {

        }

        @Override
        public void onClose() {
            finish();
            TaskUtil.runDelayed(new Runnable() {
                @Override
                public void run() {
                    RouteJumper.getInstance().jumpToOutPhoneBad(MainActivity.this.getApplicationContext(), "/out_exit_app");
                }
            }, 1000L);
        }

        @Override
        public void onLoadFail() {
            finish();
            TaskUtil.runDelayed(new Runnable() {
                @Override
                public void run() {
                    RouteJumper.getInstance().jumpToOutPhoneBad(MainActivity.this.getApplicationContext(), "/out_exit_app");
                }
            }, 1000L);
        }
    };

    /**
     * Drives the activity's loading indicator while the interstitial loads: start shows it,
     * release hides it.
     */
    public AdLifecycle loadingListener = new AdLifecycle() {
        @Override
        public void release() {
            Log.d("MainActivity", "loading end: ");
            hideLoading();
        }

        @Override
        public void start() {
            Log.d("MainActivity", "loading start: ");
            showLoading();
        }
    };

    public final void handleIntent(Intent intent) {
        if (intent != null) {
            // A null or empty "toWhere" is ignored, and only "reader" is acted on; exceptions from
            // onReaderBtn are caught and printed.
            String dst = intent.getStringExtra("toWhere");
            if (!TextUtils.isEmpty(dst)) {
                if ("reader".equals(dst)) {
                    try {
                        onReaderBtn(null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Static forwarders used by the connection observer and the exit dialog callback.
     */
    public static void runHideNewsTab(final MainActivity that) {
        that.hideNewsTab();
    }

    public static void runShowNewsTab(final MainActivity that) {
        that.showNewsTab();
    }

    public static void runShowExitAd(final MainActivity that) {
        that.showExitAd();
    }

    public final void showGuideIfNeeded() {
        try {
            // Opens NetAccelerateActivity at most once: the flag is marked before startActivity,
            // so a failed start still counts as shown, and the exception is caught.
            if (GuideManager.getInstance().isGuideShown()) {
                return;
            }
            Log.d("MainActivity", "initGuide: jump");
            GuideManager.getInstance().markGuideShown();
            Intent intent = new Intent(this, NetAccelerateActivity.class);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showFragment(final Fragment fragment) {
        // Every known fragment is hidden first, so at most the chosen one is left visible.
        hideAllFragments();
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (fragments.contains(fragment)) {
            ft.show(fragment);
        } else {
            // A fragment object not yet in the list is added to the container view with this
            // resource id, then recorded, so the next call only shows it.
            ft.add(2131231266, fragment);
            fragments.add(fragment);
        }
        ft.commit();
    }
}
