package shared.ads.core.api.callback;

/**
 * Splash screen callbacks: onAdClick means the splash is over (no ad, closed, or none set up)
 * and the screen goes on.
 */
public interface SplashCallback {

    void onAdShow();

    void onAdClick();
}
