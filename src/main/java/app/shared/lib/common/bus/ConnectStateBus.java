/*
 * A single static LiveData shared across the app. It holds no value until a writer sets one, so
 * early observers receive nothing until then.
 */
package app.shared.lib.common.bus;

import androidx.lifecycle.MutableLiveData;

/**
 * Whether the device has a network connection: ConnectivityMonitor and WifiConnectReceiver post
 * into it, the screens observe it.
 */
public class ConnectStateBus {

    private static final MutableLiveData<Boolean> CONNECT_STATE = new MutableLiveData<>();

    public static MutableLiveData<Boolean> getConnectState() {
        return CONNECT_STATE;
    }
}
