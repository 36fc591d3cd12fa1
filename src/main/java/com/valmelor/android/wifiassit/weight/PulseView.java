/*
 * Dot view whose only behaviour is the endless alpha pulse that startAnim starts.
 */
package com.valmelor.android.wifiassit.weight;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The lock page's status dot: startAnim makes it pulse (fade out and in) for as long as it shows.
 */
public class PulseView extends View {

    public PulseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAnim() {
        // Fades from full to 0.3 alpha over 800 ms, then reverses; a full cycle takes 1.6 s and
        // repeats forever.
        ObjectAnimator pulse = ObjectAnimator.ofFloat(this, View.ALPHA, 1f, 0.3f);
        pulse.setDuration(800);
        pulse.setRepeatCount(ValueAnimator.INFINITE);
        pulse.setRepeatMode(ValueAnimator.REVERSE);
        // Each call starts another animator on the same property, and none is kept.
        pulse.start();
    }
}
