package app.shared.lib.ui.monitor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

import app.shared.lib.common.bus.ConnectStateBus;

/**
 * Follows the default network and posts "connected" into ConnectStateBus.
 */
public class ConnectivityMonitor {

    public static void startMonitor(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Called on the main thread (TheApplication.onCreate): the first state is set at once.
        ConnectStateBus.getConnectState().setValue(info != null && info.isConnected());
        manager.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                ConnectStateBus.getConnectState().postValue(true);
            }

            @Override
            public void onLost(Network network) {
                ConnectStateBus.getConnectState().postValue(false);
            }
        });
    }
}
