/*
 * One process-wide map of named LiveData channels, each created on first request.
 */
package app.lib.core.event.bus;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Map;

/**
 * Named LiveData channels ("/net_status", "/battery_status"): one channel a name, shared by every
 * poster and observer.
 */
public class LiveDataBus {

    private static final LiveDataBus INSTANCE = new LiveDataBus();
    private final Map<String, MutableLiveData<Object>> channels = new HashMap<>();

    public static LiveDataBus getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized so that two first requests for a name get the same channel. The type argument
     * is not checked, so all callers of one name must agree on its type or observers meet a
     * ClassCastException.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> MutableLiveData<T> getChannel(String name, Class<T> type) {
        MutableLiveData<Object> channel = channels.get(name);
        if (channel == null) {
            channel = new MutableLiveData<>();
            channels.put(name, channel);
        }
        return (MutableLiveData<T>) channel;
    }
}
