/*
 * Custom DataBinding attributes that layouts set on their views. Each static adapter receives the
 * target view and the bound value, then changes the view's visibility, image, colors or switch
 * state, or installs a click handler. Some of them only act when the value is true and leave the
 * view as it was otherwise. The click handlers open the main screen, send a back key press to the
 * hosting activity, or keep web navigation inside the WebView.
 */
package app.feed.binding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.BindingAdapter;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.valmelor.android.wifiassit.MainActivity;
import com.valmelor.android.wifiassit.R;
import com.valmelor.android.wifiassit.bean.MWiFiListBean;
import com.valmelor.android.wifiassit.weight.IOSSwitchButton;

import app.shared.lib.common.config.AppConfig;
import app.wifi.util.OutsideTracker;
import app.sdk.util.MLog;

/**
 * 布局中使用的 DataBinding 自定义属性。
 */
public class BindingAdapters {

    @BindingAdapter("loadingNetInfoImageAnim")
    public static void loadingNetInfoImageAnim(ImageView imageView, boolean isShowLoadingAnim) {
        // Shown while loading and removed from layout otherwise; the text adapter below does the
        // opposite.
        imageView.setVisibility(isShowLoadingAnim?View.VISIBLE: View.GONE);

    }

    @BindingAdapter("loadingNetInfoTv")
    public static void loadingNetInfoTvVisibility(TextView textView, boolean isShowLoadingAnim) {
        // The text color is forced to white only in the hidden branch, so the visible branch keeps
        // whatever color the text already had.
        if (isShowLoadingAnim) {
            textView.setVisibility(View.GONE);
            textView.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            textView.setVisibility(View.VISIBLE);
        }
    }

    @BindingAdapter("updateSpeedStatus")
    public static void updateSpeedStatus(CircleProgressBar circleProgressBar, boolean isSpeeding) {
        MLog.logDebug("updateSpeedStatus -> " + isSpeeding);
        // Setting the start and end colors to the same resource draws a single-color ring. A false
        // value leaves the previous colors in place.
        if (isSpeeding) {
            circleProgressBar.setProgressStartColor(ContextCompat.getColor(circleProgressBar.getContext(), R.color.color_3385FF));
            circleProgressBar.setProgressEndColor(ContextCompat.getColor(circleProgressBar.getContext(), R.color.color_3385FF));
        }
    }

    @BindingAdapter("updateSpeedArrowStatus")
    public static void updateSpeedArrowStatus(ImageView imageView, boolean isSpeeding) {
        // The arrow image is replaced only when speeding starts. A false value does not restore
        // the earlier image.
        if (isSpeeding) {
            imageView.setImageResource(R.drawable.speed_ing);
        }
    }

    @BindingAdapter("newCheck")
    public static void setSwitchCheck(IOSSwitchButton switchButton, boolean result) {
        Log.d("TAG", "setSwitchCheck");
        switchButton.setCheck(result);
    }

    @BindingAdapter("jumptoReader")
    public static void jumpToreader(ImageView imageView, int jumptoReader) {
        Log.d("BindingAdapter", "jumptoReader: " + jumptoReader);
        // Visibility depends only on the global reader switch in AppConfig. The bound int is only
        // logged.
        imageView.setVisibility(AppConfig.readerEnabled ? View.VISIBLE : View.GONE);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), MainActivity.class);
                // MainActivity is expected to read the "toWhere" extra to decide which page to
                // open. The tracking event is sent after the activity start has been requested.
                intent.putExtra("toWhere", "reader");
                v.getContext().startActivity(intent);
                OutsideTracker.logEvent("finish_novel_click");
            }
        });
    }

    @BindingAdapter("leftIconBack")
    public static void leftIconBack(ImageView imageView, boolean leftIconBack) {
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = v.getContext();
                if (context != null) {
                    try {
                        // Only an Activity context can receive the simulated back key. Any other
                        // context makes the click do nothing. The key event argument passed is
                        // null.
                        if (context instanceof Activity) {
                            ((Activity) context).onKeyDown(KeyEvent.KEYCODE_BACK, null);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @BindingAdapter("webLoadHtml")
    public static void webLoadHtml(WebView web_content, String htmlUrl) {
        web_content.loadUrl(htmlUrl);
        web_content.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading each requested URL in the same view and returning true keeps all
                // navigation inside this WebView.
                view.loadUrl(url);
                return true;
            }
        });
    }


    @BindingAdapter("wifiImageLevel")
    public static void wifiImageLevel(ImageView imageView, MWiFiListBean item) {
        Log.d("wifiImageLevel", "level = " + item.getWifiLevel());
        int drawableRes = 0;
        // Levels 0, 1 and 2 map to icons 1, 2 and 3. Each level uses the lock variant when the
        // network needs a password. For example, level 1 with a password gives the 2-bar lock
        // icon.
        switch (item.getWifiLevel()) {
            case 0 -> drawableRes = item.isNeedPassword() ? R.drawable.radar_wifi_1_lock_width_background : R.drawable.radar_wifi_1_background;
            case 1 -> drawableRes = item.isNeedPassword() ? R.drawable.radar_wifi_2_lock_width_background : R.drawable.radar_wifi_2_background;
            case 2 -> drawableRes = item.isNeedPassword() ? R.drawable.radar_wifi_3_lock_width_background : R.drawable.radar_wifi_3_background;
        }
        // 其他等级不更新图标
        if (drawableRes != 0) {
            imageView.setImageResource(drawableRes);
        }
    }
}
