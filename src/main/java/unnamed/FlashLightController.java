package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Switches the torch through the backend FlashController.create picks for the device. How it held
 * its backend is not visible from the callers; this is the plainest: a backend is created on each
 * switch-on (its availability check opens the camera) and released on switch-off. The view
 * container that camera backends add their preview surface to is a plain FrameLayout.
 */
public class FlashLightController {

    public static FlashLightController instance;
    private final Context context;
    private FlashController flash;

    private FlashLightController(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized FlashLightController getInstance(Context context) {
        if (instance == null) {
            instance = new FlashLightController(context);
        }
        return instance;
    }

    /**
     * Status 1 switches the light on, any other status switches it off. Returns true when the
     * light is on afterwards, false when it is off or the device has no backend.
     */
    public boolean toggleFlashLight(int status) {
        if (status == 1 && flash == null) {
            flash = FlashController.create(context);
            if (flash != null) {
                flash.attach(new FrameLayout(context));
                flash.start();
            }
        } else if (status != 1 && flash != null) {
            flash.release();
            flash = null;
        }
        return flash != null;
    }
}
