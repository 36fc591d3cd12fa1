/*
 * Three string LiveData fields that the page writes and observes. The getters return the same
 * public objects, so both ways of access reach one shared value.
 */
package app.shared.core.wifi.model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The lock-screen page's texts: date, time and the battery or clean percent.
 */
public class LockViewModel extends ViewModel {
    public final MutableLiveData<String> date = new MutableLiveData<>();
    public final MutableLiveData<String> time = new MutableLiveData<>();
    public final MutableLiveData<String> percent = new MutableLiveData<>();

    public MutableLiveData<String> getDate() {
        return date;
    }

    public MutableLiveData<String> getTime() {
        return time;
    }

    public MutableLiveData<String> getPercent() {
        return percent;
    }
}
