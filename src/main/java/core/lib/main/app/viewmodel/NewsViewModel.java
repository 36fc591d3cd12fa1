/*
 * Loads feed pages through NativeCPUManager, with this object as the listener. fetch requests the
 * current page and channel; onAdLoaded publishes the page and moves the counter on, and onAdError
 * publishes status 0 and leaves the counter alone. Observers read items and status through the two
 * LiveData getters.
 */
package core.lib.main.app.viewmodel;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads a news channel from the feed SDK page by page. Each loaded page is handed on as one
 * emission of the items LiveData, then the page counter moves on; the status is 1 for a loaded
 * page and 0 for a failed one. The list shown is kept in getItems().
 */
public class NewsViewModel extends ViewModel implements NativeCPUManager.CPUAdListener {

    public final List<IBasicCPUData> items = new ArrayList<>();
    public final MutableLiveData<List<IBasicCPUData>> itemsLiveData = new MutableLiveData<>();
    public final MutableLiveData<Integer> statusLiveData = new MutableLiveData<>();
    /**
     * Built with this view model as its listener, so both load callbacks land here.
     */
    public final NativeCPUManager manager = new NativeCPUManager(this);
    /**
     * Stays 0 until setChannel sets it; fetch sends whatever value it holds.
     */
    public int channel;
    public int page = 1;

    public void fetch() {
        // Uses the current counter; it moves only on success, so fetching again after a failure
        // asks for the same page.
        manager.loadAd(page, channel);
    }

    public void reset() {
        // Same effect as setPage(1): the next fetch loads the first page again.
        page = 1;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public List<IBasicCPUData> getItems() {
        return items;
    }

    public LiveData<List<IBasicCPUData>> getItemsLiveData() {
        return itemsLiveData;
    }

    public LiveData<Integer> getStatusLiveData() {
        return statusLiveData;
    }

    @Override
    public void onAdLoaded(List<IBasicCPUData> list) {
        // setValue must run on the main thread and notifies observers at once, so status observers
        // are notified before item observers.
        statusLiveData.setValue(1);
        // The list goes out as it arrived; the items field is not touched here.
        itemsLiveData.setValue(list);
        // After the hand-on, so that a refresh's setPage(1) is followed by page 2.
        page++;
    }

    @Override
    public void onAdError(String msg, int errorCode) {
        // The logged page is the one that failed, since the counter has not advanced.
        Log.d("NewsViewModel", "channel " + channel + " page " + page + ": " + msg + " (" + errorCode + ")");
        statusLiveData.setValue(0);
    }
}
