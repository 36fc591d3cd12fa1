package app.lib.core.wifi.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The speed test's state: the stage, the live speed and the ping, download and upload results.
 */
public class SpeedViewModel extends ViewModel {
    public static final Integer STATE_PING = 1;
    public static final Integer STATE_DOWNLOAD = 2;
    public static final Integer STATE_UPLOAD = 3;
    public static final Integer STATE_DONE = 4;

    public final MutableLiveData<Integer> stateLiveData = new MutableLiveData<>();
    public final MutableLiveData<Float> speedLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> resultLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> pingLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> downloadLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> uploadLiveData = new MutableLiveData<>();

    public MutableLiveData<Integer> getStateLiveData() {
        return stateLiveData;
    }

    public MutableLiveData<Float> getSpeedLiveData() {
        return speedLiveData;
    }

    public MutableLiveData<String> getResultLiveData() {
        return resultLiveData;
    }

    public MutableLiveData<String> getPingLiveData() {
        return pingLiveData;
    }

    public MutableLiveData<String> getDownloadLiveData() {
        return downloadLiveData;
    }

    public MutableLiveData<String> getUploadLiveData() {
        return uploadLiveData;
    }
}
