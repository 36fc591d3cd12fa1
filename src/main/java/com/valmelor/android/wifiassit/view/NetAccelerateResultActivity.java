/*
 * Supplies the acceleration result screen to BaseAdResultActivity through its getters: title,
 * icons, texts, an HTML line with the speed gain, and a button that opens network detection. The
 * gain is stored in MMKV under result:netacc on first display and read back afterwards. onCreate
 * adds the end-page ads, and onDestroy detaches the interstitial's listeners.
 */
package com.valmelor.android.wifiassit.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.valmelor.android.ad_api.adbase.MATInterstitial;
import com.valmelor.android.wifiassit.R;
import com.tencent.mmkv.MMKV;

import java.util.Random;

import app.ads.AdListener;
import app.ads.AdManager;
import app.ads.AdViewHelper;
import app.ad.callback.AdLifecycle;
import app.sdk.analytics.AnalyticsEvents;
import app.ad.result.BaseAdResultActivity;

public class NetAccelerateResultActivity extends BaseAdResultActivity {

    public MATInterstitial interstitialAd;

    /**
     * Starts the page with a plain intent and no extras; all content comes from the getters below.
     */
    public static void launch(Context context){
        Intent intent = new Intent(context,NetAccelerateResultActivity.class);
        context.startActivity(intent);
    }

    @Override
    public String getToolbarTitle() {
        // Besides returning the title, this records NetAccelerate as the source.
        setSource("NetAccelerate");
        return "优化加速";
    }

    @Override
    public int getHeaderIconRes() {
        return R.drawable.shield_global;
    }

    @Override
    public String getSubtitle() {
        return "网络保护";
    }

    @Override
    public int getBodyIconRes() {
        return 0;
    }

    @Override
    public String getMainText() {
        return "";
    }

    @Override
    public String getSummary() {
       return "加速完成";
    }

    @Override
    public String getDescriptionHtml() {
        // A stored 0, the default passed here, means no score yet. For example, nextInt(20)
        // returning 12 gives 42, which is saved, and later calls return 42. If MMKV throws, the
        // score stays at 30 or the random value. The number is wrapped in a font tag, so 42
        // renders coloured inside the percent text.
        int score = 30;
        try {
            // The accelerate page marks itself shown before this page reads the flag, so the
            // first run is told by the score not being stored yet.
            if(MMKV.defaultMMKV().decodeInt("result:netacc", 0) == 0){
                // 首次加速时生成30-49的随机提升值并保存
                score += new Random().nextInt(20);
                MMKV.defaultMMKV().encode("result:netacc", score);
            } else {
                // 已加速过，则从MMKV中取出上次结果
                score = MMKV.defaultMMKV().decodeInt("result:netacc", 30);
            }
        } catch (Exception ignored) {
        }
        return "网速提升<font color=\"#EDFF6D\">"+score+"</font>%";

    }

    @Override
    public String getButtonText() {
        return "立即诊断";
    }

    @Override
    public void onTitleBack() {
        // The title-bar back goes through onKeyDown with a null event.
        onKeyDown(KeyEvent.KEYCODE_BACK,null);
    }

    @Override
    public void onActionClick() {
        NetDetectionActivity.start(this);
        AnalyticsEvents.trackEvent("quick_nav_netdetector_click");
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsEvents.trackEvent("quick_finish_show");
        // binding comes from the base class and is used after super.onCreate. The native ad
        // reference is not kept, while the interstitial is stored so onDestroy can remove its
        // listeners.
        if(AdManager.getInstance().getPlacement("ad_end_native").enable){
            AdViewHelper.addNative(this,
                binding.adContainer, AdManager.getInstance().getPlacement("ad_end_native").placementId,"ad_accelerate_end");
        }
        if(AdManager.getInstance().getPlacement("ad_scan_video").enable){
            interstitialAd = AdViewHelper.addInterstitial(this,
                AdManager.getInstance().getPlacement("ad_scan_video").placementId,
                true,adListener,"ad_accelerate_scan",adCallback);
        }
        AdViewHelper.showPlacement(getApplication(),
                "ad_back_page","ad_accelerate_end_back");
    }

    public AdListener adListener = new AdListener() {
        @Override
        public void onAdShow() {

        }

        @Override
        public void onLoadFail() {

        }

        @Override
        public void onClose() {

        }

    };

    /**
     * Shows the loading view while the interstitial loads and hides it on release.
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
        if(interstitialAd != null){
            interstitialAd.removeCloseListener(adListener);
            interstitialAd.removeLoadListener(adCallback);
        }
    }
}
