/*
 * Runs a one-shot cleaning animation from bundled assets and hands off to the clean-result screen
 * when the animation reaches its end. setupContent loads the animation and its image folder, then
 * an update listener watches the animated fraction. From 0.54 it shows the done text, and at
 * exactly 1 it calls setProceed(true), which starts CleanResultActivity, marks the page key as
 * shown and finishes. Back presses are consumed while it runs, and onDestroy releases the
 * AnimController. An instance initializer also creates a main-looper Handler that writes a random
 * path or a progress line into the status text, depending on the message code.
 */
package com.valmelor.android.wifiassit.mvvm.anim;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.valmelor.android.wifiassit.R;
import com.valmelor.android.wifiassit.mvvm.result.CleanResultActivity;

import java.util.Random;

import app.ads.AdViewHelper;
import app.sdk.analytics.AnalyticsEvents;
import core.lib.app.wifi.anim.AnimController;
import app.ui.binding.ActivityRubishBinding;
import app.ui.titlebar.BaseTitleActivity;
import app.shared.core.ui.base.state.StateChecker;
import app.lib.core.wifi.util.ToastUtil;

public class RubishActivity extends BaseTitleActivity {
  public ActivityRubishBinding binding;
  /**
   * Prefix for buildRandomPath. The random part is appended with no separator, so this value
   * supplies the trailing slash.
   */
  public String basePath = "/Android/data/0/";
  public Random random = new Random();
  public AnimController animController;

  public static void launch(Context context) {
    context.startActivity(new Intent(context, RubishActivity.class));
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (animController != null) {
      animController.release();
    }
  }

  /**
   * Back is consumed with a toast so the cleaning animation cannot be left early. A null event is
   * consumed as well.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      ToastUtil.show("正在工作中，请勿退出");
      return true;
    }
    if (event == null) {
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public String getPageTitle() {
    return "快速清理";
  }

  @Override
  public String getCheckKey() {
    return "cleanpage";
  }

  @Override
  public void setupContent() {
    binding = DataBindingUtil.setContentView(this, R.layout.activity_rubish);
    binding.animView.setAnimation("rubish/data.json");
    // Image layers referenced by data.json are resolved from this assets folder.
    binding.animView.setImageAssetsFolder("rubish/images");
    animController = new AnimController(binding.animView);

    binding.animView.addAnimatorUpdateListener(
        new ValueAnimator.AnimatorUpdateListener() {
          @Override
          public void onAnimationUpdate(ValueAnimator animation) {
            // Reads the animated fraction (0 to 1 over the run), not the animated value, so the
            // thresholds below are fractions of total progress.
            float progress = animation.getAnimatedFraction();
            Log.d("Rubish", "animatedFraction = " + progress);
            // From 0.54 up to just under 1, each update rewrites the done text. Only an update
            // reporting exactly 1 triggers the hand-off: 0.6 sets the text, and 1.0 calls
            // setProceed.
            if (progress >= 0.54) {
              if (progress < 1.f) {
                binding.statusText.setText("清理完成");
              } else if (progress == 1.f) {
                setProceed(true);
              }
            }
          }
        });

    binding.animView.playAnimation();
    AnalyticsEvents.trackEvent("clean_loading_show");
    AdViewHelper.showPlacement(getApplication(), "ad_scan_video", "ad_clear_scan");
    AdViewHelper.showPlacement(getApplication(), "ad_end_native", "ad_clear_end");
  }

  @Override
  public void setProceed(boolean isFinish) {
    Intent intent = new Intent(this, CleanResultActivity.class);
    intent.putExtra("isFirst", isFinish);
    startActivity(intent);
    // Marks the "cleanpage" key as shown after the result screen is started and before this screen
    // finishes.
    StateChecker.markShown(getCheckKey());
    finish();
  }

  /**
   * Appends a signed random long to basePath, e.g. "/Android/data/0/-42". The value can be
   * negative, so a minus sign may directly follow the slash.
   */
  public final String buildRandomPath() {
    String randomChild = "" + random.nextLong();
    return basePath + randomChild;
  }

  // Status text handler; the instance is not kept anywhere
  {
      // Message code 2 shows a fresh random path and code 3 shows a progress line; any other code
      // is ignored. It reads binding, which is only assigned in setupContent.
      new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
          super.handleMessage(msg);
          switch (msg.what) {
            case 2:
              binding.statusText.setText(buildRandomPath());
              break;
            case 3:
              binding.statusText.setText("正在清理中...");
              break;
          }
        }
      };
  }
}
