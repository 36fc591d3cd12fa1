/*
 * When the handler reports the banner as shown, sends status 1 with a success message to the page
 * under the consumer's key; no failure path is handled here.
 */
package h5.game.service;

import h5game.sdk.api.H5GameListener;

public class BannerCallback implements H5GameListener.BannerAdCallback {
    public final BannerConsumer consumer;

    public BannerCallback(BannerConsumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public void onSuccess() {
        consumer.service.dispatchAdStatus(consumer.key, 1, "显示banner成功");
    }
}
