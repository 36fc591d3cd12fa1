package h5.game.service;

import h5.game.api.H5GameHandler;

public class BannerCallback implements H5GameHandler.BannerAdCallback {
    public final BannerConsumer obj;

    public BannerCallback(BannerConsumer obj) {
        this.obj = obj;
    }

    @Override
    public void onSuccess() {
        obj.service.dispatchAdStatus(obj.key, 1, "显示banner成功");
    }
}
