/*
 * Plays the same bundled animation as the cleaning screen once, then closes itself when the
 * animation ends. setupContent loads the assets and attaches an end listener that calls
 * setProceed(false).
 */
package com.valmelor.android.wifiassit.mvvm.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.databinding.DataBindingUtil;

import com.valmelor.android.wifiassit.R;

import app.ui.binding.ActivityWifiConnectBinding;
import app.ui.titlebar.BaseTitleActivity;

/**
 * WiFi连接
 */
public class WifiConnectActivity extends BaseTitleActivity {
  public ActivityWifiConnectBinding binding;

  @Override
  public String getPageTitle() {
    return "WiFi连接";
  }

  @Override
  public String getCheckKey() {
    // Returns null as the page key, where the other animation screens return a fixed string.
    return null;
  }

  @Override
  public void setupContent() {
    binding = DataBindingUtil.setContentView(this, R.layout.activity_wifi_connect);
    binding.animView.setAnimation("rubish/data.json");
    binding.animView.setImageAssetsFolder("rubish/images");
    binding.animView.addAnimatorListener(
        new AnimatorListenerAdapter() {
          @Override
          public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            setProceed(false);
          }
        });
    binding.animView.playAnimation();
  }

  @Override
  public void setProceed(boolean isFinish) {
    // Ignores isFinish and only finishes; no next screen is started.
    finish();
  }
}
