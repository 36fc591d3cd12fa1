package h5.game.service;

import h5.game.api.AdResult;
import h5game.sdk.api.H5GameListener;

public class AdCheckCallback implements H5GameListener.CheckAdCallback {
    public final AdCheckConsumer obj;

    public AdCheckCallback(AdCheckConsumer obj) {
        this.obj = obj;
    }

    @Override
    public void onResult(boolean internal) {
        AdResult adResult = new AdResult();
        adResult.setSuccess(internal);
        obj.service.notifyAdResult(obj.key, adResult);
    }
}
