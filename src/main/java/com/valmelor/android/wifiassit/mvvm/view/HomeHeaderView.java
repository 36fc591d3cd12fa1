/*
 * Drives the home screen's header card, which holds an acceleration prompt, a signal-quality line
 * and a flipper that switches between no-network, Wi-Fi and mobile-data pages. init fills the
 * prompt once. setDataToView binds a QuickAccelerateHandler and turns its signal level into a
 * status line. setStatus resizes the header and moves the flipper for three ConnectType values,
 * and setWiFiOpen toggles the enable-Wi-Fi button. Every method writes through the binding field,
 * so none may run before it is set.
 */
package com.valmelor.android.wifiassit.mvvm.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valmelor.android.wifiassit.R;
import com.valmelor.android.wifiassit.TheApplication;

import java.util.Random;

import lib.ui.base.view.widget.BaseItemAdapter;
import app.ui.binding.ActionCardBinding;
import app.tools.feature.QuickAccelerateHandler;
import app.net.type.ConnectType;
import app.shared.core.ui.base.state.StateChecker;
import shared.ads.core.api.util.DisplayUtil;
import app.wifi.util.WifiController;
import app.wifi.util.WifiUtils;

public class HomeHeaderView extends BaseItemAdapter<ActionCardBinding, QuickAccelerateHandler> {
    public HomeHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void init() {
        super.init();
        refreshHeaderText();
    }

    @Override
    public void initListener(View view) {

    }

    public void refreshHeaderText() {
        // Once the "accelerate" state is recorded as shown, the tip is hidden and a fixed label is
        // used; otherwise a random figure is shown with the tip.
        if (StateChecker.isShown("accelerate")) {
            binding.accelerateTip.setVisibility(GONE);
            binding.accelerateText.setText("一键优化加速");
        } else {
            binding.accelerateTip.setVisibility(VISIBLE);
            // nextInt(50) yields 0 to 49, so the figure is always 30 to 79; for example, 12
            // becomes "42%". A new value is drawn on every call.
            binding.accelerateText.setText("" + (new Random().nextInt(50) + 30) + "%");
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.home_header_view;
    }

    @Override
    public void setDataToView(QuickAccelerateHandler data) {
        binding.setItem(data);
        int level = data.getSignalLevel(getContext());
        // setCompoundDrawables draws nothing unless the drawable has bounds, so the bounds are set
        // here from the drawable's minimum size.
        Drawable drawable = getResources().getDrawable(
                R.drawable.home_accelate);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
        }
        // Levels 0 and 1 get the icon and level 2 clears it. Levels 3, 4 and any other value leave
        // the previous text and icon untouched.
        switch (level) {
            case 0:
                binding.netStatusText.setText("当前网络状态极好!");
                binding.netStatusText.setCompoundDrawablePadding(2);
                binding.netStatusText.setCompoundDrawables(drawable, null, null, null);
                break;
            case 1:
                binding.netStatusText.setText("当前网络状态良好!");
                binding.netStatusText.setCompoundDrawablePadding(2);
                binding.netStatusText.setCompoundDrawables(drawable, null, null, null);
                break;
            case 2:
                binding.netStatusText.setText("当前网络状态一般");
                binding.netStatusText.setCompoundDrawablePadding(2);
                binding.netStatusText.setCompoundDrawables(null, null, null, null);
                break;
            case 3:
            case 4:
                break;
        }
    }

    public void setStatus(ConnectType connectType) {
        // Each handled branch first resizes headerLayout: wrap-content when disconnected and a
        // fixed 175dp when connected. Any other ConnectType changes nothing.
        if (connectType == ConnectType.ALL_DIS) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.headerLayout.getLayoutParams();
            params.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
            binding.headerLayout.setLayoutParams(params);
            // The flipper advances only when its next child is the no-network page, so a repeated
            // disconnect call does not flip past it.
            if (binding.netFlipper.getNextView().getId() != R.id.home_null_net) {
                return;
            }
            binding.netFlipper.showNext();
        } else if (connectType == ConnectType.WIFI_CONNECT) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.headerLayout.getLayoutParams();
            params.height = DisplayUtil.dp2px(getContext(), 175f);
            binding.headerLayout.setLayoutParams(params);
            String ssid = WifiUtils.getCurrentSsid(TheApplication.getAppContext());
            binding.ssidText.setVisibility(VISIBLE);
            binding.ssidText.setText("" + ssid);
            // The flipper moves once, and only when its next child is home_mobile_net; otherwise
            // the current page stays.
            if (binding.netFlipper.getNextView().getId() == R.id.home_mobile_net) {
                binding.netFlipper.showNext();
            }
            binding.connectedLayout.setVisibility(VISIBLE);
        } else if (connectType == ConnectType.MOBITLE_CONNECT) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.headerLayout.getLayoutParams();
            params.height = DisplayUtil.dp2px(getContext(), 175f);
            binding.headerLayout.setLayoutParams(params);
            binding.ssidText.setVisibility(VISIBLE);
            binding.ssidText.setText("移动数据使用中");
            binding.connectedLayout.setVisibility(VISIBLE);
            if (binding.netFlipper.getNextView().getId() == R.id.home_mobile_net) {
                binding.netFlipper.showNext();
            }

        }
    }

    public void setWiFiOpen(boolean open) {
        // The button is visible only while Wi-Fi is off, and each call replaces its click listener
        // with a new one.
        binding.openWifiButton.setVisibility(open ? GONE : VISIBLE);
        binding.openWifiButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Any exception from enabling Wi-Fi is logged and not rethrown, so it does not
                    // propagate out of the click handler.
                    WifiController.getInstance(getContext()).enableWifi();
                } catch (Exception ex) {
                    Log.e("openWifi", ex.getMessage() + "");

                }
            }
        });
        binding.wifiTitleText.setText(open ? "" : "");
        binding.searchingText.setText(open ? "正在努力查找中" : "");
    }
}
