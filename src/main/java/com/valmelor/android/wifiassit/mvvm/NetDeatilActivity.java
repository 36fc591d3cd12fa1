/*
 * Detail page for one scanned Wi-Fi network passed in the "detail" extra, with a connect action
 * and a jump to network detection. connectWifi picks one of three ways to connect: by SSID, by
 * adding the network without a password, or through a password dialog. Each way calls
 * showConnectingView, which switches the panel to the connected look once and then calls
 * observeConnectResult. That method copies each ConnectStateBus value into isConnect and posts a
 * result-page launch 8 seconds later on a static main-thread handler. After the switch, back
 * presses go through a confirm dialog that may load an interstitial and drop pending launches.
 * onDestroy releases the dialogs, receiver, handler callbacks and ad listeners.
 */
package com.valmelor.android.wifiassit.mvvm;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.valmelor.android.ad_api.adbase.MATInterstitial;
import com.valmelor.android.wifiassit.R;
import com.valmelor.android.wifiassit.TheApplication;
import com.valmelor.android.wifiassit.bean.MWiFiListBean;
import com.valmelor.android.wifiassit.mvvm.result.NormResultActivity;
import com.valmelor.android.wifiassit.view.NetDetectionActivity;

import app.ads.AdListener;
import app.ads.AdManager;
import app.ads.AdViewHelper;
import app.ad.callback.AdLifecycle;
import app.shared.lib.common.bus.ConnectStateBus;
import app.sdk.util.MLog;
import app.ui.binding.AnimatedPanelBinding;
import app.shared.core.wifi.dialog.BackConfirmDialog;
import app.tools.core.ui.model.StateModel;
import app.vm.ThrottleViewModel;
import app.wifi.connect.WifiConnectReceiver;
import app.shared.lib.ui.home.BaseActivity;
import shared.ads.core.api.util.DisplayUtil;
import app.wifi.util.OutsideTracker;
import app.wifi.util.SsidUtils;
import app.lib.core.wifi.util.ToastUtil;
import app.wifi.util.WifiUtils;

/**
 * Shows details of one scanned Wi-Fi network and connects to it. The result page opens 8 seconds
 * after a connection attempt starts, unless the page is closed first.
 */
public class NetDeatilActivity extends BaseActivity {
    public AnimatedPanelBinding binding;
    public MWiFiListBean wifiBean;
    public ThrottleViewModel viewModel;
    public WifiConnectReceiver wifiStateReceiver;
    /**
     * Set once by showConnectedState. It changes back-key and icon behaviour from a plain finish
     * to the back-confirm dialog.
     */
    public boolean isConnected = false;
    public String tag = "NetDeatilActivity";
    /**
     * Latest value from ConnectStateBus, with null stored as false. It is read only when the
     * delayed result launch runs.
     */
    public boolean isConnect = false;
    public AlertDialog passwordDialog;
    public EditText passwordInput;
    public AppCompatTextView cancelButton;
    public AppCompatTextView connectButton;
    public BackConfirmDialog backDialog;
    public MATInterstitial interstitialAd;
    /**
     * Static, so it is shared by every instance of this page. removeCallbacksAndMessages(null) in
     * onDestroy or onConfirm clears every pending runnable posted through it, including those of
     * another instance.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Ends the page when the interstitial closes or fails to load, so the back-confirm path
     * finishes in either case.
     */
    public AdListener adListener = new AdListener() {
        @Override
        public void onAdShow() {

        }

        @Override
        public void onLoadFail() {
            finish();
        }

        @Override
        public void onClose() {
            finish();
        }
    };

    /**
     * Shows the loading view while the interstitial loads and hides it when the ad releases.
     */
    public AdLifecycle adCallback = new AdLifecycle() {
        @Override
        public void release() {
            hideLoading();
        }

        @Override
        public void start() {
            showLoading();
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_net_deatil);
        // Null if the extra is absent. The display block and the detection button check for null,
        // and connectWifi returns early.
        wifiBean = getIntent().getParcelableExtra("detail");
        viewModel = ViewModelProviders.of(this).get(ThrottleViewModel.class);
        StateModel stateModel = new StateModel();
        stateModel.setTitle("网络详情");
        binding.setState(stateModel);
        binding.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Once the connected look is shown, the icon goes through onKeyDown with
                // KEYCODE_BACK and a null event, which opens the confirm dialog instead of
                // closing.
                if (isConnected) {
                    onKeyDown(KeyEvent.KEYCODE_BACK, null);
                    return;
                }

                finish();
            }
        });


        if (wifiBean != null && wifiBean.getScanResult() != null) {
            // The top layout is visible only when the view model reports this SSID as expired.
            boolean expired = viewModel.isExpired(wifiBean.getScanResult().SSID);
            binding.topLayout.setVisibility(expired ? View.VISIBLE : View.GONE);
            binding.detailText.setText("WiFi名称：" + wifiBean.getScanResult().SSID);
            binding.messageText.setText("信号强度：" + signalLevelText(wifiBean.getWifiLevel()));
            binding.subtitle.setText("加密方式：" + (wifiBean.isNeedPassword() ? "有" : "无"));
            // The connect button is hidden when this network is the one the device is already on.
            binding.primaryButton.setVisibility(wifiBean.isCurrentWifi() ? View.GONE : View.VISIBLE);
        }


        binding.primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                connectWifi(wifiBean);
            }
        });

        binding.secondaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != wifiBean && wifiBean.getScanResult() != null) {
                    // The SSID is recorded before leaving for the detection page, and this page
                    // then closes.
                    viewModel.recordSsid(wifiBean.getScanResult().SSID);
                }
                startActivity(new Intent(NetDeatilActivity.this, NetDetectionActivity.class));
                finish();
            }
        });


        // 注册WiFi连接状态监听广播
        IntentFilter filter = new IntentFilter();
        // 监听WiFi状态变化
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        // 监听连接状态变化
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        // 监听系统配置变化
        filter.addAction(Intent.ACTION_CONFIGURATION_CHANGED);
        // Unregistered in onDestroy; the null check there covers a create that did not get this
        // far.
        wifiStateReceiver = new WifiConnectReceiver();
        registerReceiver(wifiStateReceiver, filter);

        AdViewHelper.showPlacement(getApplication(), "ad_scan_video", "ad_connect_scan");
        AdViewHelper.showPlacement(getApplication(), "ad_end_native", "ad_connect_end");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (null != passwordDialog) passwordDialog.dismiss();
        if (null != binding.animation) binding.animation.cancelAnimation();
        if (null != wifiStateReceiver) unregisterReceiver(wifiStateReceiver);
        if (null != backDialog) backDialog.dismiss();
        // Drops any pending result launch so NormResultActivity is not started after this page is
        // gone.
        if (null != mainHandler) mainHandler.removeCallbacksAndMessages(null);

        if (interstitialAd != null) {
            interstitialAd.removeCloseListener(adListener);
            interstitialAd.removeLoadListener(adCallback);
        }
    }

    public final void connectWifi(MWiFiListBean detail) {
        // A null bean returns without showing the connecting view or posting a launch.
        if (null == detail) return;

        // Networks flagged isConnectPre connect by SSID alone. Other networks that need no
        // password are added with an empty password. All remaining networks go through the
        // password dialog.
        if (detail.isConnectPre()) {
            showConnectingView();
            WifiUtils.connectToOpenNetwork(detail.getScanResult().SSID);
        } else if (!detail.isNeedPassword()) {
            showConnectingView();
            WifiUtils.addWiFiNetwork(SsidUtils.format(detail.getScanResult().SSID), "", WifiUtils.getSecurityType(detail.getScanResult()));
        } else {
            // 创建对话框
            View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_password_input, null);
            passwordInput = dialogView.findViewById(R.id.et_password);
            cancelButton = dialogView.findViewById(R.id.tv_cancel);
            connectButton = dialogView.findViewById(R.id.tv_connect);


            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    passwordDialog.dismiss();
                }
            });
            connectButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Input is trimmed and then must be non-empty and at least 8 characters long;
                    // "1234567" (7 characters) is rejected, while "12345678" passes.
                    String password = passwordInput.getText().toString().trim();
                    if (TextUtils.isEmpty(password)) {
                        ToastUtil.show("请输入WIFI密码");
                        return;
                    }
                    if (password.length() < 8) {
                        ToastUtil.show("密码长度必须大于8位");
                        return;
                    }
                    // The connection starts before the dialog is dismissed, so the connecting view
                    // is already in place when the dialog disappears.
                    showConnectingView();
                    WifiUtils.addWiFiNetwork(SsidUtils.format(detail.getScanResult().SSID), password, WifiUtils.getSecurityType(detail.getScanResult()));
                    passwordDialog.dismiss();
                }
            });


            // 显示对话框
            passwordDialog = new AlertDialog.Builder(this)
                    .setView(dialogView)
                    .create();

            // A newly created dialog is not yet showing, so in practice this returns only when the
            // activity is finishing, which avoids opening a window for a closing page.
            if (passwordDialog.isShowing() || NetDeatilActivity.this.isFinishing()) {
                return;
            }
            passwordDialog.show();
            // The size is set after show(): screen width minus 60 dp converted to pixels, with the
            // height kept from the window's current attributes.
            Window window = passwordDialog.getWindow();
            int width = TheApplication.getAppContext().getResources().getDisplayMetrics().widthPixels;
            WindowManager.LayoutParams params = passwordDialog.getWindow().getAttributes();
            window.setLayout(width - DisplayUtil.dp2px(this, 60), params.height);
        }
    }

    /**
     * Level 0 maps to strong, 1 to medium and 2 to weak; any other value also shows strong.
     */
    public final String signalLevelText(int level) {
        switch (level) {
            case 0:
                return "强";
            case 1:
                return "中";
            case 2:
                return "弱";
            default:
                return "强";
        }
    }

    public final void showConnectingView() {
        // The switcher advances only while its next child is the ConstraintLayout, so a later
        // connect attempt does not flip it back. observeConnectResult still runs on every call,
        // adding another observer and another 8-second launch each time.
        if (binding.switcher.getNextView() instanceof ConstraintLayout) {
            binding.switcher.showNext();
            showConnectedState();
        }
        observeConnectResult();
    }

    public final void observeConnectResult() {
        // The observer is tied to this activity's lifecycle, and LiveData hands it the current
        // value when it becomes active, so a state posted earlier also sets isConnect.
        ConnectStateBus.getConnectState().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean connected) {
                isConnect = connected != null ? connected.booleanValue() : false;
            }
        });
        // 8秒后根据连接结果跳转结果页
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.d(tag, "HandleUtils -> isConnect = " + isConnect);
                // Uses whatever isConnect holds 8 seconds after the attempt. If the bus has sent
                // nothing by then, the result page opens with false.
                NormResultActivity.launch(NetDeatilActivity.this, isConnect);
            }
        }, 8000);
    }

    public final void showConnectedState() {
        // The style change and animation run only once, and this flag also switches back handling
        // to the confirm dialog.
        if (isConnected) return;

        binding.contentLayout.setBackgroundColor(0xFF15D19D);
        binding.icon.setImageResource(R.drawable.ic_success);
        binding.caption.setTextColor(Color.WHITE);
        binding.caption.setText("WiFi连接");

        // Lottie-style animation loaded from the connect/data.json asset and started immediately.
        binding.animation.setAnimation("connect/data.json");
        binding.animation.playAnimation();

        isConnected = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before the connected look, any key press ends the page and is consumed, whatever the key
        // code.
        if (!isConnected) {
            finish();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (backDialog == null) {
                backDialog = new BackConfirmDialog();
            }
            OutsideTracker.logEvent("wifi_back_click");
            MLog.logDebugWithTag("NetDetail", "leftBack");
            backDialog.setCallback(new BackConfirmDialog.Callback() {
                @Override
                public void onConfirm() {
                    // With the ad_scan_video placement enabled, the page ends through adListener
                    // after the interstitial closes or fails to load. Pending result launches are
                    // also dropped, so the result page does not open behind the ad; with the
                    // placement disabled, the page simply finishes.
                    if (AdManager.getInstance().getPlacement("ad_scan_video").enable) {
                        interstitialAd = AdViewHelper.addInterstitial(NetDeatilActivity.this, AdManager.getInstance().getPlacement("ad_scan_video").placementId, false, adListener, "ad_connect_back", adCallback);
                        if (null != mainHandler) mainHandler.removeCallbacksAndMessages(null);
                    } else finish();
                }

                @Override
                public void cancel() {

                }
            });
            // One dialog instance is reused across back presses, but each press sets a fresh
            // callback before showing it.
            backDialog.show(this);
            return true;
        }

        // For keys other than back, a null event is consumed here rather than passed to the
        // superclass.
        if (null == event) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
