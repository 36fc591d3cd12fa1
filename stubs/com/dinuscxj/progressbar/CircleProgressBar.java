package com.dinuscxj.progressbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Stand-in for the CircleProgressBar library's view (not served here): a plain progress bar. The
 * library draws its progress as a gradient from the start to the end colour; this one draws the
 * start colour alone, so the end colour is taken and not drawn.
 */
public class CircleProgressBar extends ProgressBar {

    public CircleProgressBar(Context context, AttributeSet attrs) {
        // This stub draws a horizontal bar, while the library draws its progress around a circle.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public void setProgressStartColor(int color) {
        setProgressTintList(ColorStateList.valueOf(color));
    }

    public void setProgressEndColor(int color) {
    }
}
