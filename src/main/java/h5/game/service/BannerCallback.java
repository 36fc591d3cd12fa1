package h5.game.service;

import h5game.sdk.api.H5GameListener;

public class BannerCallback implements H5GameListener.BannerAdCallback {
    public final BannerConsumer obj;

    public BannerCallback(BannerConsumer obj) {
        this.obj = obj;
    }

    @Override
    public void onSuccess() {
        obj.service.dispatchAdStatus(obj.key, 1, "显示banner成功");
    }
}
