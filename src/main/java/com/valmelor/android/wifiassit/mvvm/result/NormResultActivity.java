/*
 * Fills the shared ad result screen with a Wi-Fi connection outcome. launch passes the connected
 * flag as an extra and finishes the calling activity. onCreate reads the flag into connected,
 * which then selects the summary color and the body icon. The description is the current SSID from
 * WifiUtils, or a fixed unknown-network label when the lookup fails or returns empty. Native and
 * interstitial ads are attached when their placements are enabled and detached in onDestroy, and
 * the action button routes to network acceleration.
 */
package com.valmelor.android.wifiassit.mvvm.result;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.valmelor.android.ad_api.adbase.MATInterstitial;
import com.valmelor.android.ad_api.adbase.MATNative;
import com.valmelor.android.wifiassit.R;

import app.ads.AdListener;
import app.ads.AdManager;
import app.ads.AdViewHelper;
import app.ad.callback.AdLifecycle;
import app.ad.result.BaseAdResultActivity;
import app.route.RouteJumper;
import app.wifi.util.OutsideTracker;
import app.wifi.util.WifiUtils;

public class NormResultActivity extends BaseAdResultActivity {
  /**
   * Holds the SSID last read by getDescriptionHtml, or the fallback label.
   */
  public String networkName;
  /**
   * False until onCreate reads the "isConnect" extra; a missing extra also leaves it false.
   */
  public boolean connected = false;

  public MATNative nativeAd;
  public MATInterstitial interstitialAd;
  /**
   * The same instance is registered with the interstitial and removed in onDestroy. All of its
   * callbacks are empty.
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

  public static void launch(Context context, boolean isConnect) {
    // Null or non-activity contexts are ignored, because the caller must be an Activity to be
    // finished after the start.
    if (context == null || !(context instanceof Activity)) {
      return;
    }
    Intent intent = new Intent(context, NormResultActivity.class);
    intent.putExtra("isConnect", isConnect);
    context.startActivity(intent);
    ((Activity) context).finish();
  }

  @Override
  public void onTitleBack() {
    // Routes the toolbar back button through onKeyDown with KEYCODE_BACK and a null event.
    onKeyDown(KeyEvent.KEYCODE_BACK, null);
  }

  @Override
  public String getSubtitle() {
    return "当前网络可加速";
  }

  @Override
  public String getToolbarTitle() {
    setSource("NormWiFi");
    return "WiFi连接";
  }

  @Override
  public String getButtonText() {
    return "优化加速";
  }

  @Override
  public String getDescriptionHtml() {
    // An exception from the SSID lookup is treated the same as no SSID and falls through to the
    // unknown-network label.
    try {
      networkName = WifiUtils.getCurrentSsid(this);
    } catch (Exception e) {
      networkName = null;
    }
    if (TextUtils.isEmpty(networkName)) {
      networkName = "未知网络";
    }
    return networkName;
  }

  @Override
  public String getSummary() {
    // Both outcomes wrap the text in a font tag, one color for success and another for failure.
    String txt = "连接失败";
    if (connected) {
      txt = "连接成功";
      return "<font color=\"#EDFF6D\">" + txt + "</font>";
    }
    return "<font color=\"#FF3838\">" + txt + "</font>";
  }

  @Override
  public int getHeaderIconRes() {
    return R.drawable.star;
  }

  @Override
  public String getMainText() {
    // Returns null, where the other result screens return an empty string.
    return null;
  }

  @Override
  public int getBodyIconRes() {
    // Picks the success or failure Wi-Fi icon from connected, which onCreate sets.
    return connected ? R.drawable.wifi_ok : R.drawable.wifi_failed;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Intent intent = getIntent();
    // getIntent() is null-checked, and the default false applies when the extra is absent.
    if (intent != null) {
      connected = intent.getBooleanExtra("isConnect", false);
    }
    if (AdManager.getInstance().getPlacement("ad_end_native").enable) {
      nativeAd = AdViewHelper.addNative(this, binding.adContainer, AdManager.getInstance().getPlacement("ad_end_native").placementId, "ad_connect_end");
    }

    if (AdManager.getInstance().getPlacement("ad_scan_video").enable) {
      interstitialAd = AdViewHelper.addInterstitial(this, AdManager.getInstance().getPlacement("ad_scan_video").placementId, true, adListener, "ad_connect_scan", adCallback);
    }
    // Passes the activity itself, where the other result screens pass the Application.
    AdViewHelper.showPlacement(this, "ad_back_page", "ad_connect_end_back");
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
    // Routes, logs the click and then finishes, in that order.
    RouteJumper.getInstance().jumpToNetAccelerate(this);
    OutsideTracker.logEvent("wifi_nav_quick_click");
    finish();
  }
}
