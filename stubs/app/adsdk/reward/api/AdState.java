package app.adsdk.reward.api;

import app.adsdk.core.api.AdData;
import app.adsdk.core.api.AdError;

/**
 * Stand-in for the reward-video SDK's listener (the SDK is not served).
 */
public interface AdState {

    void onAdReceived(AdData adData);

    void onAdLoaded();

    void onAdLoadFailed(AdError error);

    void onAdImpressed(AdData adData);

    void onAdShown(AdData adData);

    void onAdClicked(AdData adData);

    void onAdClosed(AdData adData);

    void onAdShowFailed(AdError error, AdData adData);
}
