/*
 * Lights the back camera's flash as a steady light by setting the torch flash mode on a Camera
 * held in a public field. isAvailable has to run first, because it is the only place that opens
 * the camera; start and release then reuse that instance. When isAvailable returns false, the
 * camera has already been closed again.
 */
package unnamed;

import android.hardware.Camera;
import android.util.Log;

import java.util.List;

/**
 * Torch for the Meizu MX (see FlashController.create). Its mechanism is not visible from the
 * callers; this is the plainest that its siblings imply: the camera's torch flash mode, set without
 * a preview surface, as LedLightCamera does on the devices it keeps out of its activity.
 * isAvailable keeps the camera open for start and release.
 */
public class MeizuFlashController extends FlashController {

    public Camera camera;

    public boolean isAvailable() {
        try {
            camera = Camera.open();
            List<String> flashModes = camera.getParameters().getSupportedFlashModes();
            if (flashModes != null && flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                return true;
            }
        } catch (Exception e) {
            Log.e("ability-framework", "isAvailable: ", e);
        }
        // Reached when there is no torch mode or when opening or querying failed. It lets go of
        // any camera opened above, so a false answer never leaves the camera held.
        release();
        return false;
    }

    @Override
    public void start() {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    @Override
    public void release() {
        if (camera != null) {
            // The flash is switched off while the camera is still open, since the parameters can't
            // be set after release.
            setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            camera.release();
            // Clearing the field makes a second release do nothing.
            camera = null;
        }
    }

    private void setFlashMode(String mode) {
        try {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        } catch (Exception e) {
            Log.e("ability-framework", "setFlashMode: ", e);
        }
    }
}
