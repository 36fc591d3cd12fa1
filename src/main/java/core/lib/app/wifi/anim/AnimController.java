/*
 * Wraps one LottieAnimationView set at construction; release detaches its listeners and cancels
 * it.
 */
package core.lib.app.wifi.anim;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Holds a page's running animation, so that the page can stop it when it goes away.
 */
public class AnimController {

    private final LottieAnimationView view;

    public AnimController(LottieAnimationView view) {
        this.view = view;
    }

    /** Drops the listeners, then stops the animation: nothing fires after the page is gone. */
    public void release() {
        view.removeAllUpdateListeners();
        view.removeAllAnimatorListeners();
        view.cancelAnimation();
    }
}
