/*
 * Shows the Wi-Fi home screen: a list of scanned networks, a quick-accelerate header, a tool
 * navigation strip, an optional banner ad and a keep-alive entry. initView wires handlers into the
 * bound views, registers a broadcast receiver and asks the view model for data. The receiver then
 * calls the on* network callbacks, and scan results arrive through showWifiList. The flags
 * wifiOpen and hasWifiList are shared by those paths, and each updateState call on wifiListView
 * gets both of them so the list view can pick its state. The receiver stays registered from
 * initView until onDestroyView.
 */
package app.wifi.list;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.valmelor.android.wifiassit.R;
import com.valmelor.android.wifiassit.bean.MWiFiListBean;
import com.valmelor.android.wifiassit.mvvm.viewmodel.NewWifiListViewModel;

import java.util.List;

import app.ads.AdManager;
import app.ads.AdViewHelper;
import app.shared.lib.common.TaskUtil;
import app.shared.lib.common.config.AppConfig;
import app.sdk.analytics.AnalyticsEvents;
import app.sdk.util.MLog;
import app.ui.binding.FragmentNewwifiListBinding;
import app.tools.feature.QuickAccelerateHandler;
import app.tools.feature.ToolNavHandler;
import app.tools.feature.WifiListHolder;
import app.net.receiver.WifiStateReceiver;
import app.net.type.ConnectType;
import app.wifi.state.WifiState;
import app.wifi.model.WifiConstants;
import app.wifi.model.WifiNetModel;
import app.wifi.util.WifiUtils;
import mvvm.base.fragment.BaseMvvmFragment;

public class WifiListFragment extends
        BaseMvvmFragment<FragmentNewwifiListBinding, NewWifiListViewModel, MWiFiListBean> implements WifiStateReceiver.NetworkChangeListener {
    public static final String TAG = WifiListFragment.class.getName();
    public WifiStateReceiver wifiReceiver;
    /**
     * True only when the last non-null list given to showWifiList had at least one entry; a null
     * list also resets it to false.
     */
    public boolean hasWifiList = false;
    /**
     * Set by the receiver callbacks, and also forced to true by showWifiList whenever a non-empty
     * list arrives.
     */
    public boolean wifiOpen = false;

    public static WifiListFragment instance;

    public WifiListHolder listStore;

    /**
     * Creates one fragment the first time and keeps it in the static field, so every later call
     * returns that same object.
     */
    public static WifiListFragment getInstance() {
        if (instance == null) {
            instance = new WifiListFragment();
        }
        return instance;
    }

    @Override
    public void onWifiDisabled() {
        wifiOpen = false;
        binding.wifiListView.setStatus(WifiState.WIFI_CLOAS);
        binding.quickAccelerateView.setWiFiOpen(wifiOpen);
        binding.wifiListView.updateState(wifiOpen, hasWifiList);


    }

    @Override
    public void onWifiEnabled() {
        wifiOpen = true;
        MLog.logDebug("wifiOpen");


        // The scan starts only after a 3000 ms delay while the status views below update at once;
        // onWifiConnected, by contrast, scans without waiting.
        TaskUtil.runDelayed(new Runnable() {
            @Override
            public void run() {
                viewModel.scanWifi();

            }
        }, 3000);
        binding.wifiListView.setStatus(WifiState.WIFI_OPEN);
        binding.quickAccelerateView.setWiFiOpen(wifiOpen);
        binding.wifiListView.updateState(wifiOpen, hasWifiList);

    }

    @Override
    public void onWifiConnected() {
        viewModel.scanWifi();
        binding.quickAccelerateView.setStatus(ConnectType.WIFI_CONNECT);
        binding.toolNavView.setShow(true);
    }

    @Override
    public void onMobileConnected() {
        binding.quickAccelerateView.setStatus(ConnectType.MOBITLE_CONNECT);
        binding.toolNavView.setShow(true);
    }

    @Override
    public void onNoNetwork() {
        // With no network at all the tool strip is hidden; a Wi-Fi or mobile connection callback
        // shows it again.
        binding.quickAccelerateView.setStatus(ConnectType.ALL_DIS);
        binding.toolNavView.setShow(false);

    }

    @Override
    public String getPageName() {
        return WifiListFragment.class.getSimpleName();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_newwifi_list;
    }

    @Override
    public void showWifiList(List<MWiFiListBean> data, boolean isSuc) {
        // A null list leaves listStore and the list view untouched and only clears hasWifiList,
        // while an empty list is still stored so the view gets no rows. Example: three results set
        // hasWifiList to true, and the check below then also marks Wi-Fi open.
        if (data != null) {
            hasWifiList = false;
            if (data != null && data.size() != 0) hasWifiList = true;

            listStore.setWifiList(data);
            binding.wifiListView.setData(listStore);
        }else {
            hasWifiList = false;
        }

        if (hasWifiList) {
            if (!wifiOpen) {
                wifiOpen = true;
            }

        }

        binding.wifiListView.updateState(wifiOpen, hasWifiList);

    }


    @Override
    public void initView() {

        QuickAccelerateHandler quickAccelerateHandle = new QuickAccelerateHandler();
        binding.quickAccelerateView.setData(quickAccelerateHandle);

        ToolNavHandler toolNavHandler = new ToolNavHandler();
        binding.toolNavView.setData(toolNavHandler);

        WifiNetModel netModel = new WifiNetModel();
        binding.setNetModel(netModel);

        // listStore must be set before the receiver is registered and viewModel.initData runs,
        // because showWifiList writes into it without a null check.
        listStore = new WifiListHolder();
        binding.wifiListView.setData(listStore);

        registerWifiReceiver();
        viewModel.initData();


        //banner
        if (AdManager.getInstance().getPlacement("ad_main").enable) {
            // The banner is added only when the ad_main placement is enabled, and getActivity must
            // be an AppCompatActivity for the cast.
            AdViewHelper.addBanner((AppCompatActivity) getActivity(), binding.adContainer, AdManager.getInstance().getPlacement("ad_main").placementId
                    , "ad_home_banner");

        }
        AnalyticsEvents.trackEvent("net_show");


        // Both observers are bound to the view lifecycle, so they stop once the view is destroyed
        // and no refresh reaches an old binding.
        quickAccelerateHandle.getAccelerateState().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                binding.quickAccelerateView.refreshHeaderText();
            }
        });

        netModel.getNetStatus().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                updateNetLayout();
            }
        });


        // Gives focusView the initial focus, so no other focusable child takes it when the view
        // appears.
        binding.focusView.setFocusable(true);
        binding.focusView.setFocusableInTouchMode(true);
        binding.focusView.requestFocus();
        // This first visibility follows only the ad switch; the netStatus observer and onResume
        // set it again later.
        if (AppConfig.adEnabled) {
            binding.keepAliveLayout.setVisibility(View.VISIBLE);
        } else {
            binding.keepAliveLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public NewWifiListViewModel createViewModel() {
        return ViewModelProviders.of(this).get(NewWifiListViewModel.class);
    }


    /**
     * Hides the keep-alive entry when the stored KEY_STATE value is 0 and shows it otherwise,
     * including when nothing is stored, since the default passed is 1.
     */
    public void updateNetLayout() {
        if (WifiUtils.getStatus(WifiConstants.KEY_STATE, 1) == 0) {
            binding.keepAliveLayout.setVisibility(View.GONE);
        } else {
            binding.keepAliveLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reads wifiReceiver without a null check, so this relies on initView having registered
        // it.
        unregisterWifiReceiver();
    }


    @Override
    public void onResume() {
        super.onResume();
        MLog.logDebugWithTag(TAG, "onResume");

        // Any exception from the header refresh or updateNetLayout is swallowed so resume still
        // reaches the visibility rule below.
        try {
            binding.quickAccelerateView.refreshHeaderText();
            updateNetLayout();

        } catch (Exception ignored) {
        }
        MLog.logDebugWithTag(TAG, "保活入口" + AppConfig.adEnabled);
        // Runs after updateNetLayout and decides the final visibility on resume: visible only when
        // ads are on, the view model exists and it reports a missing permission.
        if (AppConfig.adEnabled && viewModel != null && viewModel.isPermissionMissing(getActivity())) {
            binding.keepAliveLayout.setVisibility(View.VISIBLE);
        } else {
            binding.keepAliveLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Listens for Wi-Fi connection changes, Wi-Fi on/off changes and general connectivity changes,
     * which the receiver turns into the listener calls on this fragment. It registers on the
     * hosting activity, so unregisterWifiReceiver must use the same activity.
     */
    public final void registerWifiReceiver() {
        wifiReceiver = new WifiStateReceiver();
        wifiReceiver.setListener(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        getActivity().registerReceiver(wifiReceiver, filter);
    }

    public void unregisterWifiReceiver() {
        // Detaches the fragment from the receiver first, so the receiver keeps no reference to it
        // after unregistering.
        wifiReceiver.setListener(null);
        getActivity().unregisterReceiver(wifiReceiver);
    }

}
