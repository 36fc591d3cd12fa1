/*
 * Fills the shared ad result screen with the cooling outcome, a temperature drop in degrees.
 * getDescriptionHtml takes the drop from MMKV. On the isFirstLaunch() path, the first call shows 5
 * and later calls pick 2 to 4, saving the value each time. On the other path, it replays the saved
 * number. Ads are attached in onCreate when their placements are enabled and detached in
 * onDestroy, and the action button routes to network acceleration.
 */
package com.valmelor.android.wifiassit.mvvm.result;

import android.os.Bundle;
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
import app.ad.result.BaseAdResultActivity;
import app.route.RouteJumper;
import app.wifi.util.OutsideTracker;

public class CoolResultActivity extends BaseAdResultActivity {
  public MATNative nativeAd;
  public MATInterstitial interstitialAd;

  /**
   * The same instance is passed to addInterstitial and later removed in onDestroy. Its callbacks
   * do nothing.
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
   * Toggles the base class loading indicator around the interstitial's start and release.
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
    // Routes the toolbar back button through onKeyDown with KEYCODE_BACK and a null event,
    // matching a hardware back press.
    onKeyDown(KeyEvent.KEYCODE_BACK, null);
  }

  @Override
  public String getSubtitle() {
    return "当前网络可加速";
  }

  @Override
  public String getToolbarTitle() {
    // Sets the source tag as a side effect every time the title is read.
    setSource("Cool");
    return "手机降温";
  }

  @Override
  public String getButtonText() {
    return "优化加速";
  }

  @Override
  public String getDescriptionHtml() {
    // Logs the show event on every call, before any stored value is read.
    OutsideTracker.logEvent("temperature_finish_show");
    int temp = 5;
    // Exceptions are swallowed, and temp keeps its last assigned value, which is 5 unless it
    // changed before the throw.
    try {
      if (!isFirstLaunch()) {
        // Replays the stored drop, defaulting to 5 when none was saved; nothing is written on this
        // path.
        temp = MMKV.defaultMMKV().decodeInt("result:coolresult", 5);
      } else {
        // The flag defaults to true, so only the first pass on this path shows 5 before the flag
        // is cleared.
        if (MMKV.defaultMMKV().decodeBool("result:coolresult:isFirst", true)) {
          temp = 5;
          MMKV.defaultMMKV().encode("result:coolresult:isFirst", false);
        } else {
          Random random = new Random();
          // nextInt(3) gives 0 to 2, so the drop is 2, 3 or 4.
          temp = 2 + random.nextInt(3);
        }
        MMKV.defaultMMKV().encode("result:coolresult", temp);
      }
    } catch (Exception e) {
    }

    // For temp 3 this yields "降低<font ...>3</font>℃", with only the number inside the colored font
    // tag.
    return "降低" + "<font color=\"#EDFF6D\">" + temp + "</font>" + "℃";
  }

  @Override
  public String getSummary() {
    return "温度已降低";
  }

  @Override
  public int getHeaderIconRes() {
    return R.drawable.icon_result_cool_header;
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
    if (AdManager.getInstance().getPlacement("ad_end_native").enable) {
      nativeAd = AdViewHelper.addNative(this, binding.adContainer, AdManager.getInstance().getPlacement("ad_end_native").placementId, "ad_cool_end");
    }

    if (AdManager.getInstance().getPlacement("ad_scan_video").enable) {
      interstitialAd = AdViewHelper.addInterstitial(this, AdManager.getInstance().getPlacement("ad_scan_video").placementId, true, adListener, "ad_cool_scan", adCallback);
    }
    // Requested whether or not the two placements above are enabled.
    AdViewHelper.showPlacement(getApplication(), "ad_back_page", "ad_cool_end_back");
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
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
      RouteJumper.getInstance().jumpToNetAccelerate(this);
    } catch (Exception e) {
      e.printStackTrace();
    }
    OutsideTracker.logEvent("temperature_nav_quick_click");

    finish();
  }
}
