/*
 * Fills the shared ad result screen with the cleaning outcome, supplying titles, button text,
 * icons and an HTML description through the base class getters. The size in the description comes
 * from MMKV. On the isFirstLaunch() path, the first call shows 1.5G, later calls pick a random
 * size, and either way the value is saved. On the other path, the last saved value is replayed.
 * onCreate attaches a native ad and an interstitial when their placements are enabled, onDestroy
 * detaches them using the same listener objects, and the action button routes to the cooling
 * screen.
 */
package com.valmelor.android.wifiassit.mvvm.result;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.valmelor.android.ad_api.adbase.MATInterstitial;
import com.valmelor.android.ad_api.adbase.MATNative;
import com.valmelor.android.wifiassit.R;
import com.tencent.mmkv.MMKV;

import java.util.Random;

import app.ads.AdListener;
import app.ads.AdManager;
import app.ads.AdViewHelper;
import app.ad.callback.AdLifecycle;
import app.sdk.analytics.AnalyticsEvents;
import app.ad.result.BaseAdResultActivity;
import app.route.RouteJumper;

public class CleanResultActivity extends BaseAdResultActivity {
  public MATNative nativeAd;
  public MATInterstitial interstitialAd;
  /**
   * Kept in a field so that onDestroy can remove the same instance it registered with the
   * interstitial. All of its callbacks are empty.
   */
  public AdListener adListener =
          new AdListener() {
            @Override
            public void onLoadFail() {
            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onClose() {
            }
          };

  /**
   * Shows the base class loading indicator when the interstitial starts and hides it on release.
   * It is removed from the interstitial in onDestroy.
   */
  public AdLifecycle adCallback =
          new AdLifecycle() {
            @Override
            public void start() {
              showLoading();
            }

            @Override
            public void release() {
              hideLoading();
            }
          };

  @Override
  public void onTitleBack() {
    // Sends the toolbar back button through onKeyDown with KEYCODE_BACK and a null event, so it
    // takes the same path as a hardware back press.
    onKeyDown(KeyEvent.KEYCODE_BACK, null);
  }

  @Override
  public String getSubtitle() {
    return "手机降温";
  }

  @Override
  public String getToolbarTitle() {
    // Sets the source tag as a side effect every time the title is read.
    setSource("Clean");
    return "快速清理";
  }

  @Override
  public String getButtonText() {
    return "立即降温";
  }

  @Override
  public String getDescriptionHtml() {
    // Logs the show event on every call, before any stored value is read.
    AnalyticsEvents.trackEvent("clean_finish_show");
    String formatSize = "1.5";
    boolean isBig = true;
    // Any exception inside is swallowed, and the text then uses whatever formatSize and isBig held
    // at the throw, starting from "1.5" and true.
    try {
      // When isFirstLaunch() is false, the saved size is replayed and written back unchanged.
      if (!isFirstLaunch()) {
        formatSize = MMKV.defaultMMKV().decodeString("result:clean", "");
        isBig = MMKV.defaultMMKV().decodeBool("result:clean:isBig", false);
        // Nothing stored (empty string) becomes "1" with isBig true, which displays as 1G.
        if (TextUtils.isEmpty(formatSize)) {
          formatSize = (1) + "";
          isBig = true;
        }
        MMKV.defaultMMKV().encode("result:clean", formatSize);
        MMKV.defaultMMKV().encode("result:clean:isBig", isBig);
      } else {
        // The flag defaults to true, so only the first pass on this path shows 1.5G; the flag is
        // cleared right after.
        if (MMKV.defaultMMKV().decodeBool("result:clean:isFirst", true)) {
          formatSize = "1.5";
          isBig = true;
          MMKV.defaultMMKV().encode("result:clean:isFirst", false);
        } else {
          Random random = new Random();
          // nextInt(1400)+100 gives 100 to 1499. Below 1000 the size shows in MB, e.g. 640 gives
          // "640MB". From 1000 up, integer division always yields 1, e.g. 1250 gives "1G".
          int size = random.nextInt(1400) + 100;
          if (size < 1000) {
            isBig = false;
            formatSize = size + "";
          } else {
            formatSize = (size / 1000) + "";
          }
        }
        MMKV.defaultMMKV().encode("result:clean", formatSize + "");
        MMKV.defaultMMKV().encode("result:clean:isBig", isBig);
      }
    } catch (Exception e) {
    }
    // Produces, for example, "已清理<font ...>640</font>MB", where only the number sits inside the
    // colored font tag.
    return "已清理"
        + "<font color=\"#EDFF6D\">"
        + formatSize
        + "</font>"
        + (isBig ? "G" : "MB");
  }

  @Override
  public String getSummary() {
    return "清理完成";
  }

  @Override
  public int getHeaderIconRes() {
    return R.drawable.icon_result_clean_header;
  }

  @Override
  public String getMainText() {
    return "";
  }

  @Override
  public int getBodyIconRes() {
    return 0;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Each placement is looked up fresh from AdManager. The native ad goes into the base layout's
    // adContainer only when enabled; otherwise nativeAd stays null.
    if (AdManager.getInstance().getPlacement("ad_end_native").enable) {
      nativeAd = AdViewHelper.addNative(this, binding.adContainer, AdManager.getInstance().getPlacement("ad_end_native").placementId, "ad_clear_end");
    }

    if (AdManager.getInstance().getPlacement("ad_scan_video").enable) {
      interstitialAd = AdViewHelper.addInterstitial(this, AdManager.getInstance().getPlacement("ad_scan_video").placementId, true, adListener, "ad_clear_scan", adCallback);
    }

    // Requested regardless of whether the two placements above are enabled.
    AdViewHelper.showPlacement(getApplication(), "ad_back_page", "ad_clear_end_back");
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // These null checks match onCreate, where each ad is created only if its placement was
    // enabled.
    if (nativeAd != null) {
      nativeAd.removeAdContainer(binding.adContainer);
    }

    if (interstitialAd != null) {
      interstitialAd.removeCloseListener(adListener);
      interstitialAd.removeLoadListener(adCallback);
    }
  }

  @Override
  public void onActionClick() {
    try {
      // A routing exception is printed and ignored, so the click is still logged and the screen
      // still finishes.
      RouteJumper.getInstance().jumpToCool(this);
    } catch (Exception e) {
      e.printStackTrace();
    }
    AnalyticsEvents.trackEvent("clean_nav_temperature_click");
    finish();
  }
}
