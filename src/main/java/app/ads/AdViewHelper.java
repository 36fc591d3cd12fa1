/*
 * Shows ads held by AdManager in an activity and prepares them from placement keys. Each add
 * method clears its container when it has one, looks up the cached ad for the id, and calls the
 * SDK's load or show method inside a try block that prints and swallows exceptions. Banners and
 * splash ads must already have been registered through AdManager, or nothing is shown.
 * Interstitial and native ads are created and cached on demand. showPlacement turns a
 * configuration key into the matching AdManager init call, but only when that placement is
 * enabled.
 */
package app.ads;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import app.ad.callback.AdLifecycle;
import shared.ads.core.api.callback.SplashCallback;

import com.valmelor.android.ad_api.adbase.MATBanner;
import com.valmelor.android.ad_api.adbase.MATInterstitial;
import com.valmelor.android.ad_api.adbase.MATNative;
import com.valmelor.android.ad_api.adbase.MCustomATSplashAd;

import java.lang.ref.SoftReference;

/**
 * @description: 广告展示统一管理
 */
public class AdViewHelper {


	/**
	 * Log tag for the banner, interstitial and native paths; addSplash logs under its own tag.
	 */
	public static final String TAG = "b";

	/**
	 * 显示banner
	 * @param containerView
	 * @param activity
	 * @param placementId
	 */
	public static void addBanner(final AppCompatActivity activity, final ViewGroup containerView, String placementId,  String tag) {


		// The container is cleared before the lookup, so it ends up empty even when no banner is
		// found.
		containerView.removeAllViews();

		Log.d(TAG, "addBannerView: enter placementId = " + placementId);



		final SoftReference<ViewGroup> adViewSR = new SoftReference<>(containerView);
		final SoftReference<AppCompatActivity> activitySR = new SoftReference<>(activity);


		// This only looks the banner up; AdManager.initBanner, reached through showPlacement with
		// "ad_main", is what creates it.
		MATBanner banner = AdManager.getInstance().getBanner(placementId);

		if (banner == null) {

			Log.d(TAG, "addBannerView: null");
			return;
		}
		Log.d(TAG, "addBannerView: show" );

		
		try {
			// Exceptions from the SDK are printed and swallowed, so the caller gets no signal that
			// loading failed.
			banner.loadBanner(activitySR.get(), adViewSR.get(), tag, null);

		} catch (Exception e) {

			e.printStackTrace();
		}
	}



	/**
	 * 展示插屏广告
	 * @param placementId 广告位id
	 * @param isPreload 是否预加载
	 * @param listener 监听器
	 * @param tag
	 * @param adLifecycle
	 * @return
	 */
	public static MATInterstitial addInterstitial(final AppCompatActivity activity, String placementId, boolean isPreload,
												  final AdListener listener, String tag, AdLifecycle adLifecycle) {
		Log.d(TAG, "addInterstitialAdView: placementId = " + placementId);
		// A cached instance is used even when placementId is empty. Null is returned only when
		// nothing is cached and the id is null or empty.
		MATInterstitial atInterstitial = AdManager.getInstance().getInterstitial(placementId);
		if (atInterstitial == null) {
			if (TextUtils.isEmpty(placementId)) {

			
				return null;

			}

			atInterstitial = new MATInterstitial(placementId);
			AdManager.getInstance().putInterstitial(placementId, atInterstitial);
		}

		try {
			atInterstitial.loadInterstitial(activity, listener, tag, adLifecycle);

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Returned even if loadInterstitial threw, so a non-null result does not mean an ad was
		// shown.
		return atInterstitial;

	}

	/**
	 * 展示信息流
	 * @param activity
	 * @param containerView
	 * @param placementAdId
	 * @param tag
	 * @return
	 */
	public static MATNative addNative(final AppCompatActivity activity, final ViewGroup containerView, String placementAdId, String tag) {

		containerView.removeAllViews();

		Log.d(TAG, "addNativeAdView: placementId = " + placementAdId);


		// Same on-demand rule as addInterstitial: an empty id with no cached instance returns
		// null, and any other id gets a new MATNative.
		MATNative nativeAd = AdManager.getInstance().getNative(placementAdId);

		if (nativeAd == null) {

			Log.d(TAG, "addNativeAdView: null return ");

			if (TextUtils.isEmpty(placementAdId))
				return null;

			nativeAd = new MATNative(placementAdId);
			AdManager.getInstance().putNative(placementAdId, nativeAd);
		}

		Log.d(TAG, "addNativeAdView: show  " );



		try {
			nativeAd.loadNative(activity, containerView, tag, null);

		} catch (Exception e) {

			e.printStackTrace();
		}

		return nativeAd;
	}


	public static void addSplash(final AppCompatActivity activity, ViewGroup adViewContainer, String placementId, String parent, boolean showSkip, final SplashCallback listener) {
		adViewContainer.removeAllViews();

		Log.d("slashAd", "addSplashView placementId = " + placementId);


		// Splash ads are never created here; only those registered through AdManager.initSplash or
		// putSplash can be shown. When none is found, the listener's onAdClick is called and the
		// method returns.
		final MCustomATSplashAd splashAd = AdManager.getInstance().getSplash(placementId);

		if (splashAd == null) {

			if (listener != null) {
				listener.onAdClick();
			}

			return;
		}


		final SoftReference<ViewGroup> adViewSR = new SoftReference<>(adViewContainer);

		final SoftReference<AppCompatActivity> activitySR = new SoftReference<>(activity);



		try {


			splashAd.showSplashAd(activitySR.get(), adViewSR.get(), listener);

		} catch (Exception e) {
			e.printStackTrace();
		}


	}

	/**
	 * Passes an empty string as the parent.
	 */
	public static void showPlacementDefault(Context context, String placementId) {
		showPlacement(context, placementId, "");
	}


	/**
	 * Prepares the ad configured for the given placement key, if it is enabled.
	 * @param context
	 * @param keyId
	 * @param parent
	 */
	public static void showPlacement(Context context, String keyId, String parent) {

		// Switching on a String throws NullPointerException when keyId is null, and any key not
		// listed does nothing. For example, "ad_exit" with an enabled placement whose placementId
		// is "p1" leads to initInterstitial(context, "p1", parent), which creates or reuses the
		// interstitial for "p1" and requests an ad.
		switch (keyId) {
			case "ad_splash":
				if (AdManager.getInstance().getPlacement(keyId).enable) {
					AdManager.getInstance().initSplash(context, AdManager.getInstance().getPlacement(keyId).placementId, parent);
				}
				break;
			case "ad_scan_video":
				if (AdManager.getInstance().getPlacement(keyId).enable) {
					AdManager.getInstance().initInterstitial(context, AdManager.getInstance().getPlacement(keyId).placementId, parent);
				}

				break;

			case "ad_vitro_video":
				if (AdManager.getInstance().getPlacement(keyId).enable) {
					AdManager.getInstance().initInterstitial(context, AdManager.getInstance().getPlacement(keyId).placementId, parent);
				}
				break;

			case "ad_back_page":
				if (AdManager.getInstance().getPlacement(keyId).enable) {
					AdManager.getInstance().initInterstitial(context, AdManager.getInstance().getPlacement(keyId).placementId, parent);
				}
				break;

			case "ad_exit":
				if (AdManager.getInstance().getPlacement(keyId).enable) {
					AdManager.getInstance().initInterstitial(context, AdManager.getInstance().getPlacement(keyId).placementId, parent);
				}
				break;

			// The reward path takes only the id; context and parent are not passed on.
			case "ad_clear_deep":
				if (AdManager.getInstance().getPlacement(keyId).enable) {
					AdManager.getInstance().initReward(AdManager.getInstance().getPlacement(keyId).placementId);
				}
				break;

			case "ad_vitro_native":
				if (AdManager.getInstance().getPlacement(keyId).enable) {
					AdManager.getInstance().initNative(context, AdManager.getInstance().getPlacement(keyId).placementId, parent);
				}
				break;
			// For a banner this only creates or caches it and turns on auto-refresh; no ad request
			// is made.
			case "ad_main":
				if (AdManager.getInstance().getPlacement(keyId).enable) {
					AdManager.getInstance().initBanner(context, AdManager.getInstance().getPlacement(keyId).placementId, parent);
				}
				break;

			case "ad_unlock_page":
				if (AdManager.getInstance().getPlacement(keyId).enable) {
					AdManager.getInstance().initInterstitial(context, AdManager.getInstance().getPlacement(keyId).placementId, parent);
				}
				break;
			case "ad_home_page":
				if (AdManager.getInstance().getPlacement(keyId).enable) {
					AdManager.getInstance().initInterstitial(context, AdManager.getInstance().getPlacement(keyId).placementId, parent);
				}
				break;

			case "ad_end_native":
				if (AdManager.getInstance().getPlacement(keyId).enable) {
					AdManager.getInstance().initNative(context, AdManager.getInstance().getPlacement(keyId).placementId, parent);
				}
				break;


		}

	}
}
