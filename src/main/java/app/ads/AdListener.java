package app.ads;

/**
 * Callbacks for interstitial events, passed through to loadInterstitial.
 */
public interface AdListener {
	/**
	 * ad show
	 */
	 void onAdShow();

	/**
	 * hide a ad.
	 */
	 void onClose();

	/**
	 * Load fail 
	 */
	 void onLoadFail();

}
