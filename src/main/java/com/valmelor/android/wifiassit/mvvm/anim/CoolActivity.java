/*
 * Plays a bundled animation once, switches the header and background to a second color once
 * progress reaches 0.3, and when the animation ends opens the cool-result screen and closes
 * itself. setupContent builds the layout and attaches two listeners to the animation view: the
 * update listener recolors, and the end listener sets the status text and calls setProceed(true).
 * The back key is consumed with a toast while this screen is shown, so the screen only leaves
 * through setProceed. onDestroy releases the AnimController created in setupContent.
 */
package com.valmelor.android.wifiassit.mvvm.anim;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;

import androidx.databinding.DataBindingUtil;

import com.valmelor.android.wifiassit.R;
import com.valmelor.android.wifiassit.mvvm.result.CoolResultActivity;

import app.ads.AdViewHelper;
import core.lib.app.wifi.anim.AnimController;
import app.ui.binding.ActivityCoolBinding;
import app.ui.titlebar.BaseTitleActivity;
import app.wifi.util.OutsideTracker;
import app.lib.core.wifi.util.ToastUtil;

/**
 * 降温
 */
public class CoolActivity extends BaseTitleActivity {

  /**
   * Created in setupContent and null until then, which is why onDestroy checks it before calling
   * release.
   */
  public AnimController animController;
  
  @Override
  public void onDestroy() {
    super.onDestroy();
    if (animController != null) {
      animController.release();
    }
  }

  /**
   * Back is consumed by returning true, so the user cannot abandon the animation. A null event is
   * also consumed instead of being passed to the superclass.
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
    return "手机降温";
  }

  @Override
  public String getCheckKey() {
    return "coolpage";
  }

  @Override
  public void setupContent() {
    ActivityCoolBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_cool);

    binding.header.container.setBackgroundColor(0xFFFF9846);
    binding.bgLayout.setBackgroundColor(0xFFFF9846);
    binding.animView.setAnimation("cool/data.json");
    animController = new AnimController(binding.animView);

    binding.animView.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        float progress = (float) animation.getAnimatedValue();
        Log.d("CoolActivity", "animation>>" + progress);
        // Values below 0.3 keep the start color set above. From 0.3 on, both header and background
        // take the second color: at 0.25 nothing changes, and at 0.3 it switches.
        int color = progress < 0.3 ? 0xFFFF9846 : 0xFF15D19D;
        binding.header.container.setBackgroundColor(color);
        binding.bgLayout.setBackgroundColor(color);
      }
    });

    binding.animView.addAnimatorListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        binding.statusText.setText("降温完成");
        // Passes true, which arrives at the result screen as the "isFirst" extra.
        setProceed(true);
      }

      @Override
      public void onAnimationCancel(Animator animation) {
      }

      @Override
      public void onAnimationRepeat(Animator animation) {
      }
    });

    // Playback starts only after both listeners are registered, so every update and the end event
    // reach them.
    binding.animView.playAnimation();
    OutsideTracker.logEvent("temperature_loading_show");
    AdViewHelper.showPlacement(getApplication(), "ad_scan_video", "ad_cool_scan");
    AdViewHelper.showPlacement(getApplication(), "ad_end_native", "ad_cool_end");
  }

    /**
     * Starts CoolResultActivity and finishes, so this screen does not stay on the back stack.
     * isFinish is forwarded unchanged as the "isFirst" extra.
     */
    @Override
    public void setProceed(boolean isFinish) {
        Intent intent = new Intent(this, CoolResultActivity.class);
        intent.putExtra("isFirst", isFinish);
        startActivity(intent);
        finish();
    }
}
