package h5.game.api;

import android.view.MotionEvent;

/** A game handler that also sees the game page's touches. */
public interface TouchAwareGameHandler {
    void dispatchTouchEvent(MotionEvent event);
}
