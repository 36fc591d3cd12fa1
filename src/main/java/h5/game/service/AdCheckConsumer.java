/*
 * Asks the configured game handler whether an ad of the stored type is available. The answer
 * arrives later through an AdCheckCallback, which reads this object's service and key back out to
 * reply to the page.
 */
package h5.game.service;

import androidx.core.util.Consumer;

import h5.game.api.H5GameConfig;

public class AdCheckConsumer implements Consumer<H5GameConfig> {
    public final int adType;
    public final String key;
    public final H5GameService service;

    public AdCheckConsumer(H5GameService service, int adType, String key) {
        this.service = service;
        this.adType = adType;
        this.key = key;
    }

    @Override
    public void accept(H5GameConfig h5GameConfig) {
        h5GameConfig.getGameHandler().checkAd(this.adType, new AdCheckCallback(this));
    }
}
