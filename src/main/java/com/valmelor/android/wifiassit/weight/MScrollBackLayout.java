/*
 * Splits a gesture between content and the frame. onInterceptTouchEvent records the down point and
 * takes over only a clearly rightward move. From then on onTouchEvent reports each offset through
 * moveTo and decides on release. position carries the last offset from the moves to the release.
 */
package com.valmelor.android.wifiassit.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A frame that follows a rightward drag: it reports the drag offset while the finger moves, and on
 * release either reports a finish (dragged past a third of its width) or goes back to 0.
 * Vertical drags stay with the content.
 */
public class MScrollBackLayout extends FrameLayout {

    public interface ScrollBackListener {
        void onPositionChanged(int position);

        void onFinish();
    }

    /**
     * Distance in pixels, scaled for the screen, that a finger must travel before the move counts
     * as a drag.
     */
    private final int touchSlop;
    private ScrollBackListener mCallBack;
    private float downX;
    private float downY;
    /**
     * Last offset passed to the callback; the release reads it to decide between finish and snap
     * back.
     */
    private int position;

    public MScrollBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setmCallBack(ScrollBackListener callBack) {
        mCallBack = callBack;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            // The down goes on to the children; only the start point is kept.
            return false;
        }
        float dx = ev.getX() - downX;
        // With a slop of 8, a move of dx 20 and dy 5 is taken over, while dx 20 and dy 30 stays
        // with the content. A leftward move (dx below 0) is never taken over.
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && dx > touchSlop && dx > Math.abs(ev.getY() - downY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // A down reaches here when no child took it; returning true keeps the rest of the
                // gesture coming to this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Leftward drags clamp to 0, so the frame never reports a negative offset.
                moveTo((int) Math.max(0, ev.getX() - downX));
                return true;
            case MotionEvent.ACTION_UP:
                // Uses integer division: for a width of 900 the limit is 300, so a release at 301
                // finishes and one at 300 snaps back.
                if (position > getWidth() / 3) {
                    mCallBack.onFinish();
                } else {
                    moveTo(0);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                moveTo(0);
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void moveTo(int offset) {
        position = offset;
        // The callback is called without a null check, so setmCallBack has to come before the
        // first drag reaches this view.
        mCallBack.onPositionChanged(offset);
    }
}
