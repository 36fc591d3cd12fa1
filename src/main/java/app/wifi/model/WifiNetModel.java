/*
 * Keeps the status in a MutableLiveData and hands it out typed as read-only LiveData.
 */
package app.wifi.model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * The home tab's network status.
 */
public class WifiNetModel {
    public final MutableLiveData<Integer> netStatus = new MutableLiveData<>();

    public LiveData<Integer> getNetStatus() {
        return netStatus;
    }
}
