package lib.wifi.app.assist.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The charging page's texts: battery level and time to full.
 */
public class BatteryViewModel extends ViewModel {
    public final MutableLiveData<String> powerText = new MutableLiveData<>();
    public final MutableLiveData<String> chargeText = new MutableLiveData<>();

    public MutableLiveData<String> getPowerText() {
        return powerText;
    }

    public MutableLiveData<String> getChargeText() {
        return chargeText;
    }
}
