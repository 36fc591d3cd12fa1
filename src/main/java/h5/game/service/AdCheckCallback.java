/*
 * Turns the game handler's answer on whether an ad is available into an AdResult and hands it to
 * the owning service, which forwards it to the page under the consumer's key.
 */
package h5.game.service;

import h5.game.api.AdResult;
import h5game.sdk.api.H5GameListener;

public class AdCheckCallback implements H5GameListener.CheckAdCallback {
    public final AdCheckConsumer consumer;

    public AdCheckCallback(AdCheckConsumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public void onResult(boolean hasAd) {
        AdResult adResult = new AdResult();
        adResult.setSuccess(hasAd);
        consumer.service.notifyAdResult(consumer.key, adResult);
    }
}
