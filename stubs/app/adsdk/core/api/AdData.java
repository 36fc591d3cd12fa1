package app.adsdk.core.api;

/**
 * Stand-in for the reward-video SDK's ad data (the SDK is not served). The stand-in fills no ad,
 * so none is ever made.
 */
public interface AdData extends ads.core.data.model.AdData {
}
