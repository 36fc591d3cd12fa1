/*
 * Draws a full track circle and, over it, a round-capped arc whose sweep follows progress. Colour
 * and width setters redraw at once, and setProgress animates progress from its current value.
 */
package com.valmelor.android.wifiassit.weight;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top to a percentage, animated.
 */
public class RingProgressView extends View {

    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arc = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Percentage, 0 to 100, that the arc currently shows; only the animator in setProgress changes
     * it.
     */
    private float progress;

    public RingProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        track.setStyle(Paint.Style.STROKE);
        track.setColor(0x33FFFFFF);
        arc.setStyle(Paint.Style.STROKE);
        arc.setStrokeCap(Paint.Cap.ROUND);
        arc.setColor(0xFF42EEBD);
        // Default stroke of 10 pixels for both track and arc.
        setProgWidth(10);
    }

    public void setProgColor(int color) {
        arc.setColor(color);
        invalidate();
    }

    public void setProgWidth(int width) {
        track.setStrokeWidth(width);
        arc.setStrokeWidth(width);
        invalidate();
    }

    /** Fills the ring from where it stands to percent (0 to 100) over durationMs. */
    public void setProgress(int percent, long durationMs) {
        // Starts from the current value, so setProgress(75, 500) after reaching 40 animates 40 to
        // 75; overlapping calls both write progress.
        ValueAnimator animator = ValueAnimator.ofFloat(progress, percent);
        animator.setDuration(durationMs);
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by half the stroke keeps the stroke inside the view's bounds.
        float inset = arc.getStrokeWidth() / 2;
        canvas.drawArc(inset, inset, getWidth() - inset, getHeight() - inset, 0, 360, false, track);
        // Starts at -90, the top; 3.6 degrees per percent means 50 gives a 180° clockwise sweep.
        canvas.drawArc(inset, inset, getWidth() - inset, getHeight() - inset, -90, progress * 3.6f, false, arc);
    }
}
