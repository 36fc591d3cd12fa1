/*
 * Keeps one shared registry of ad objects, each keyed by its placement id, with a separate map for
 * each ad kind and a map of placement settings. The init methods either reuse the cached object
 * for an id or create and store a new one, then start it: interstitial, native, reward and splash
 * ads request an ad, while a banner only has auto-refresh turned on. AdViewHelper reads these maps
 * back through the getters and put methods to show the ads. getPlacement never returns null; it
 * falls back to a new PlacementBean when no setting exists.
 */
package app.ads;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.valmelor.android.ad_api.adbase.MATBanner;
import com.valmelor.android.ad_api.adbase.MATInterstitial;
import com.valmelor.android.ad_api.adbase.MATNative;
import com.valmelor.android.ad_api.adbase.MCustomATSplashAd;
import com.valmelor.android.ad_api.adbase.MRewardAd;
import com.valmelor.android.ad_api.bean.PlacementBean;

import java.util.HashMap;
import java.util.Map;

public class AdManager {

	/**
	 * Volatile so that a thread taking the unlocked fast path in getInstance sees a fully built
	 * instance.
	 */
	public static volatile AdManager instance;

	/**
	 * instance
	 *
	 * @return AdManager
	 */
	public static AdManager getInstance() {
		// Double-checked locking: the outer check skips the lock once the instance exists, and the
		// inner check stops two threads that both saw null from each building an AdManager.
		if (instance == null) {
			synchronized (AdManager.class) {
				if (instance == null)
					instance = new AdManager();
			}
		}
		return instance;
	}

	public MATBanner getBanner(String placementId) {
		return bannerAds.get(placementId);
	}

	public MATInterstitial getInterstitial(String placementId) {
		return interstitialAds.get(placementId);
	}

	public MATNative getNative(String placementId) {
		return nativeAds.get(placementId);
	}

	public PlacementBean getPlacement(String placementId) {
		// placements can be null after setPlacements(null), so it is checked before the lookup.
		if (placements != null && placements.get(placementId) != null) {
			return placements.get(placementId);
		} else {
			return  new PlacementBean();
		}
	}

	public MCustomATSplashAd getSplash(String placementId) {
		return splashAds.get(placementId);
	}


	/**
	 * Replaces every map, placements included, with an empty one, so calling it after setup drops
	 * every cached ad and any map passed to setPlacements.
	 */
	public final void initMaps() {
		placements = new HashMap<>();

		bannerAds = new HashMap<>();

		splashAds = new HashMap<>();
		nativeAds = new HashMap<>();
		interstitialAds = new HashMap<>();
		rewardAds = new HashMap<>();

	}


	public final String tag = AdManager.class.getSimpleName();

	public Map<String, PlacementBean> placements;

	public Map<String, MATBanner> bannerAds;
	public Map<String, MATNative> nativeAds;
	public Map<String, MATInterstitial> interstitialAds;
	public Map<String, MRewardAd> rewardAds;

	public Map<String, MCustomATSplashAd> splashAds;

	
	public AdManager() {

		initMaps();

	}

	/**
	 * 广告位id的管理
	 *
	 * @param placements placements
	 */
	public void setPlacements(Map<String, PlacementBean> placements) {
		// Stores the caller's map itself, so later changes the caller makes to it show up in
		// getPlacement.
		this.placements = placements;
	}


	/**
	 * 初始化广告
	 *
	 * @param context Context
	 * @param placementId placementId
	 */
	public void initBanner(Context context, String placementId, String parent) {

		// There is no empty-id guard here, so a null or empty id still gets a banner and becomes a
		// map key.
		MATBanner adView = bannerAds.get(placementId);

		if (adView == null) {

			adView = new MATBanner(placementId);
			bannerAds.put(placementId, adView);
		}


		// 设置刷新策略
		adView.setAutoRefresh(true);
	}


	public void putSplash(String placementId, MCustomATSplashAd splashAd) {
		splashAds.put(placementId, splashAd);
	}


	/**
	 * 初始化广告
	 *
	 * @param context Context
	 * @param placementId placementId
	 */
	public void initInterstitial(Context context, String placementId, String parent) {
		// A null or empty id is logged and ignored, and no interstitial is created or cached for
		// it.
		if (TextUtils.isEmpty(placementId)) {

			Log.d(tag, "initInterstitialAdView: placementId is null");
		
			return;

		}
		// Reusing the cached instance means repeated calls for one id keep a single interstitial,
		// but each call still requests a new ad.
		MATInterstitial adView = interstitialAds.get(placementId);

		if (adView == null) {
			adView = new MATInterstitial(placementId);
			putInterstitial(placementId, adView);
		}

		adView.requestAd(true);

	}

	/**
	 * 初始化广告
	 *
	 * @param context Context
	 * @param placementId placementId
	 */
	public void initNative(Context context, String placementId, String parent) {
		if (TextUtils.isEmpty(placementId)) {

			Log.d(tag, "initNativeAdView: placementId is null");

			return;

		}
		MATNative nativeAd =  nativeAds.get(placementId);
		if (nativeAd == null) {

			nativeAd = new MATNative(placementId);
			putNative(placementId, nativeAd);
		}

		// Runs for a reused native ad as well, so every call starts a new request.
		nativeAd.requestAd(true);

	}


	/**
	 * 初始化广告
	 *
	 * @param placementId placementId
	 */
	public void initReward(String placementId) {

		if (TextUtils.isEmpty(placementId)) {

			Log.d(tag, "initRewardAdView: placementId is null");

			return;

		}

		// The instance goes straight into the map because there is no put helper for reward ads.
		MRewardAd rewardAd = rewardAds.get(placementId);

		if (rewardAd == null) {
			rewardAd = new MRewardAd(placementId);
			rewardAds.put(placementId, rewardAd);
		}

		rewardAd.requestAd(true);
	
	}



	/**
	 * 初始化广告
	 *
	 * @param context Context
	 * @param placementId placementId
	 */
	public void initSplash(Context context, String placementId, String parent) {


		// Like initBanner, there is no empty-id check, so any id, null included, is looked up and
		// cached.
		MCustomATSplashAd splashAd =  splashAds.get(placementId);

		if (splashAd == null) {

			splashAd = new MCustomATSplashAd(placementId);

			putSplash(placementId, splashAd);
		}

		splashAd.requestAd(true);
		
	}



	/**
	 * Overwrites any object already stored under the same id.
	 */
	public void putInterstitial(String placementId, MATInterstitial atInterstitial) {
		interstitialAds.put(placementId, atInterstitial);
	}


	public void putNative(String placementId, MATNative atNative) {
		nativeAds.put(placementId, atNative);
	}


}
