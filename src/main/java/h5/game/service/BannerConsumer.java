/*
 * Asks the game handler to fill the service's banner container. That container is assigned only in
 * setupViews, so this must run after the game views exist. Success is reported through
 * BannerCallback using this key.
 */
package h5.game.service;

import androidx.core.util.Consumer;

import h5.game.api.H5GameConfig;

public class BannerConsumer implements Consumer<H5GameConfig> {
    public final String key;
    public final H5GameService service;

    public BannerConsumer(H5GameService service, String key) {
        this.service = service;
        this.key = key;
    }

    @Override
    public void accept(H5GameConfig h5GameConfig) {
        h5GameConfig.getGameHandler().showBannerAd(H5GameService.getBannerContainer(this.service), new BannerCallback(this));
    }
}
