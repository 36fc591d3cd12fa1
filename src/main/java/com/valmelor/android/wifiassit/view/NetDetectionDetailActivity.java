/*
 * Shows the result page of the network check, filling the base result layout's text and icons from
 * the AccountModel passed in by start. onCreate reads that model from the intent and keeps its
 * SSID in line with the "/net_status" bus. It also loads the native and interstitial ads when
 * their placements are enabled. The action button moves on to NetSpeedActivity, and onDestroy
 * detaches the ad container and listeners that onCreate added.
 */
package com.valmelor.android.wifiassit.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.lifecycle.Observer;

import com.valmelor.android.ad_api.adbase.MATInterstitial;
import com.valmelor.android.ad_api.adbase.MATNative;
import com.valmelor.android.wifiassit.R;

import app.ads.AdListener;
import app.ads.AdManager;
import app.ads.AdViewHelper;
import app.ad.callback.AdLifecycle;
import app.lib.core.event.bus.LiveDataBus;
import app.sdk.analytics.AnalyticsEvents;
import app.tools.core.ui.account.data.AccountModel;
import app.lib.core.wifi.net.NetType;
import app.ad.result.BaseAdResultActivity;
import app.wifi.util.WifiUtils;

/**
 * @desc 检测网络结果
 */
public class NetDetectionDetailActivity extends BaseAdResultActivity {
    /**
     * Null when the intent has no "wifiinfo" extra; both readers shown here check for that.
     */
    public AccountModel wifiInfo;//网络进行信息实体类

    public MATInterstitial interstitialAd;
    public MATNative nativeAd;
    /**
     * The callbacks do nothing; the object is kept so onDestroy can remove this same instance from
     * the interstitial.
     */
    public AdListener interstitialListener = new AdListener() {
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

    public static void start(Context context, AccountModel info) {
        Intent starter = new Intent(context, NetDetectionDetailActivity.class);
        // Stored under the "wifiinfo" key, which onCreate reads back with getSerializableExtra.
        starter.putExtra("wifiinfo", info);
        context.startActivity(starter);
    }

    /******************** ui text ,icon , style ***********************/

    @Override
    public String getMainText() {
        return "";
    }

    @Override
    public String getDescriptionHtml() {
        // Falls back to a fixed unknown-network label when no model was passed.
        return wifiInfo != null ? wifiInfo.getSsid() : "未知网络";
    }

    @Override
    public String getSummary() {
        return "网络很安全";
    }

    @Override
    public int getHeaderIconRes() {
        return R.drawable.vector_net_speed;
    }

    @Override
    public String getSubtitle() {
        return "网络测速";
    }

    @Override
    public int getBodyIconRes() {
        // 0 is never a valid Android resource id, so no body icon is supplied.
        return 0;
    }

    @Override
    public String getButtonText() {
        return "立即测速";
    }

    /******************* action click ***********************/
    @Override
    public void onTitleBack() {
        // Toolbar back goes through the same key path as the hardware back key, with a null event;
        // this class leaves the handling to its base class.
        onKeyDown(KeyEvent.KEYCODE_BACK, null);
    }

    @Override
    public void onActionClick() {
        // Finishing here means that leaving the speed test does not return to this page.
        startActivity(new Intent(NetDetectionDetailActivity.this, NetSpeedActivity.class));
        finish();
    }

    @Override
    public String getToolbarTitle() {
        // Sets the source tag as a side effect each time the base class asks for the title.
        setSource("NetDetection");
        return "网络保护";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            wifiInfo = (AccountModel) intent.getSerializableExtra("wifiinfo");
        }

        // The observer is bound to this activity's lifecycle and changes wifiInfo's SSID in place.
        // Mobile data gets a mobile-network label, Wi-Fi rereads the current SSID, and no network
        // gets the unknown label; any other value leaves it as it is.
        LiveDataBus.getInstance().getChannel("/net_status", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer netType) {
                // Returns early when the bus sends null or when no model was passed.
                if (netType == null || wifiInfo == null) return;
                if (netType == NetType.MOBILE.value) {
                    wifiInfo.setSsid("移动网络");
                } else if (netType == NetType.WIFI.value) {
                    wifiInfo.setSsid(WifiUtils.getCurrentSsid(getApplicationContext()));
                } else if (netType == NetType.NO_NET.value) {
                    wifiInfo.setSsid("未知网络");
                }
            }
        });

        AnalyticsEvents.trackEvent("netdetector_finish_show");

        // Each ad is added only when its placement is enabled; otherwise its field stays null,
        // which onDestroy's checks rely on.
        if (AdManager.getInstance().getPlacement("ad_end_native").enable) {
            nativeAd = AdViewHelper.addNative(this, binding.adContainer, AdManager.getInstance().getPlacement("ad_end_native").placementId, "ad_diagnosis_end");
        }
        if (AdManager.getInstance().getPlacement("ad_scan_video").enable) {
            interstitialAd = AdViewHelper.addInterstitial(this, AdManager.getInstance().getPlacement("ad_scan_video").placementId,
                    true, interstitialListener, "ad_diagnosis_scan", adCallback);
        }
        AdViewHelper.showPlacement(getApplication(), "ad_back_page", "ad_diagnosis_end_back");
    }

    /**
     * Assigned at construction, so it already exists when onCreate passes it to addInterstitial;
     * it shows the loading view while the interstitial starts and hides it on release.
     */
    public AdLifecycle adCallback = new AdLifecycle() {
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
    public void onDestroy() {
        super.onDestroy();
        // Removes only what onCreate added, using the same container and listener instances.
        if (nativeAd != null) {
            nativeAd.removeAdContainer(binding.adContainer);
        }
        if (interstitialAd != null) {
            interstitialAd.removeCloseListener(interstitialListener);
            interstitialAd.removeLoadListener(adCallback);
        }
    }
}
