/*
 * startMonitor first sets both outputs from the current active network, then registers a
 * default-network callback that refreshes them whenever a network is gained or lost. That callback
 * runs off the main thread, so it uses postValue, while the first values use setValue. netType
 * reads the active network again on each call instead of using the Network passed to the callback.
 */
package app.shared.lib.ui.monitor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

import app.lib.core.event.bus.LiveDataBus;
import app.lib.core.wifi.net.NetType;
import app.shared.lib.common.bus.ConnectStateBus;

/**
 * Follows the default network and posts "connected" into ConnectStateBus, and the network's kind
 * (NetType's value) on the "/net_status" channel.
 */
public class ConnectivityMonitor {

    public static void startMonitor(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Called on the main thread (TheApplication.onCreate): the first state is set at once.
        ConnectStateBus.getConnectState().setValue(info != null && info.isConnected());
        LiveDataBus.getInstance().getChannel("/net_status", Integer.class).setValue(netType(manager));
        // The callback is never unregistered and keeps the manager it captured, so it runs for the
        // life of the process.
        manager.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                // postValue coalesces: if several posts happen before the main thread runs,
                // observers see only the last value.
                ConnectStateBus.getConnectState().postValue(true);
                LiveDataBus.getInstance().getChannel("/net_status", Integer.class).postValue(netType(manager));
            }

            @Override
            public void onLost(Network network) {
                ConnectStateBus.getConnectState().postValue(false);
                LiveDataBus.getInstance().getChannel("/net_status", Integer.class).postValue(netType(manager));
            }
        });
    }

    private static int netType(ConnectivityManager manager) {
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network, or one that is not yet connected, maps to NO_NET. Any connected type
        // other than Wi-Fi, such as Ethernet, counts as MOBILE.
        if (info == null || !info.isConnected()) return NetType.NO_NET.value;
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NetType.WIFI.value : NetType.MOBILE.value;
    }
}
