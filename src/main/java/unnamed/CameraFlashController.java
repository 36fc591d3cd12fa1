/*
 * Drives the camera flash through the legacy android.hardware.Camera API, picking one of three
 * start sequences by device check and then timing follow-up steps with a Handler. Each start
 * method opens the camera, turns flash mode on around a preview restart, requests autofocus and
 * sets active, which blocks a second open until release or finishCapture clears it. Delayed
 * messages to flashHandler come back as flashOff, finishCapture or retryFocus on the handler's
 * thread. retryFocus re-posts itself every 1000 ms, and release removes those retries on the same
 * device check whose start method begins them. The controller is also its own autofocus callback.
 */
package unnamed;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class CameraFlashController extends FlashController implements Camera.AutoFocusCallback {
    public Camera camera;
    /**
     * Holds the controller only weakly, so queued messages do not keep it alive; the no-argument
     * Handler binds to the looper of the thread that constructs the controller.
     */
    public final FlashHandler flashHandler = new FlashHandler(new WeakReference<>(this));
    /**
     * Message codes dispatched by FlashHandler.handleMessage: 0 turns the flash off, 1 finishes
     * capture, 2 retries focus.
     */
    private static final int MSG_FLASH = 0;
    private static final int MSG_FINISH = 1;
    private static final int MSG_RETRY = 2;
    /**
     * Delays in milliseconds: 100 before the flash-off after startFlashWithFocus, 500 before the
     * first retry, and 1000 between later retries and before the finish after restartFlash.
     */
    private static final int MSG_DELAY_TIME = 100;
    private static final int MSG_RETRY_DELAY_TIME = 1000;
    private static final int MSG_FIRST_RETRY_DELAY_TIME = 500;
    /**
     * Set by each start method after opening the camera and cleared by release and finishCapture,
     * so a second start cannot open the camera again.
     */
    public boolean active = false;

    @Override
    public void release() {
        if (camera != null) {
            // On this check release does not free the camera: restartFlash posts MSG_FINISH, and
            // finishCapture releases the camera 1000 ms later.
            if (DeviceChecks.isGtS5830i()) {
                restartFlash();
            } else {
                // Stops the retry loop that startFlashShortDelay begins on this same check;
                // without it a pending retry would reach retryFocus after camera is set to null.
                if (DeviceChecks.isZteU950())
                    flashHandler.removeMessages(MSG_RETRY);
                camera.release();
                camera = null;
                this.active = false;
            }
        }
    }

    @Override
    public void start() {
        // Start path by device check: flash with no timed messages, a focus retry loop, or the
        // default flash that MSG_FLASH switches off after 100 ms.
        if (DeviceChecks.isGtP1000() ||
                DeviceChecks.isDeovoV5() ||
                DeviceChecks.isZteU985() ||
                DeviceChecks.isMi2()) {
            this.startFlashNoDelay();
        } else if (DeviceChecks.isZteU950()) {
            this.startFlashShortDelay();
        } else {
            this.startFlashWithFocus();
        }
    }

    public final void finishCapture() {
        // Precondition: camera must be open, as it is when restartFlash posts MSG_FINISH; one last
        // autofocus is requested with flash on before the preview stops and the camera is
        // released.
        camera.autoFocus(this);
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
        camera.setParameters(parameters);
        camera.stopPreview();
        camera.release();
        camera = null;
        this.active = false;
    }

    public final void flashOff() {
        // Does nothing after release, since the delayed MSG_FLASH can arrive after the camera is
        // gone.
        if (this.camera == null) return;
        Camera.Parameters parameters = this.camera.getParameters();
        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        this.camera.setParameters(parameters);
    }



    /**
     * Re-arms itself: each run requests autofocus and schedules the next MSG_RETRY 1000 ms later,
     * removing any queued one first so only one retry from this loop is pending at a time.
     */
    public final void retryFocus() {
        this.camera.autoFocus(this);
        this.flashHandler.removeMessages(MSG_RETRY);
        this.flashHandler.sendEmptyMessageDelayed(MSG_RETRY, MSG_RETRY_DELAY_TIME);
    }

    public final void restartFlash() {
        if (this.camera == null) return;
        // Sets flash on, cycles the preview and applies the same parameters again after
        // startPreview, then posts MSG_FINISH so finishCapture ends the sequence 1000 ms later.
        Camera.Parameters parameters = this.camera.getParameters();
        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
        this.camera.setParameters(parameters);
        this.camera.cancelAutoFocus();
        this.camera.stopPreview();
        this.camera.startPreview();
        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
        this.camera.setParameters(parameters);
        this.flashHandler.sendEmptyMessageDelayed(MSG_FINISH, MSG_RETRY_DELAY_TIME);
    }

    public final void startFlashWithFocus() {
        if (!this.active) {
            // Briefly starts and stops the preview before applying the flash-on parameters, then
            // restarts the preview and autofocus; MSG_FLASH turns the flash off 100 ms later while
            // the camera stays open.
            this.camera = Camera.open();
            Camera.Parameters parameters = this.camera.getParameters();
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
            this.camera.cancelAutoFocus();
            this.camera.startPreview();
            this.camera.stopPreview();
            this.camera.setParameters(parameters);
            this.camera.startPreview();
            this.camera.autoFocus(this);
            this.flashHandler.sendEmptyMessageDelayed(MSG_FLASH, MSG_DELAY_TIME);
            this.active = true;
        }
    }

    public final void startFlashShortDelay() {
        if (!this.active) {
            // Same sequence without cancelAutoFocus, but it posts the first MSG_RETRY after 500 ms
            // to begin the retryFocus loop instead of a flash-off.
            this.camera = Camera.open();
            Camera.Parameters parameters = this.camera.getParameters();
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
            this.camera.startPreview();
            this.camera.stopPreview();
            this.camera.setParameters(parameters);
            this.camera.startPreview();
            this.camera.autoFocus(this);
            this.flashHandler.removeMessages(MSG_RETRY);
            this.flashHandler.sendEmptyMessageDelayed(MSG_RETRY, MSG_FIRST_RETRY_DELAY_TIME);
            this.active = true;
        }
    }

    public final void startFlashNoDelay() {
        if (!this.active) {
            // No timed message follows, so the flash stays on until release.
            this.camera = Camera.open();
            Camera.Parameters parameters = this.camera.getParameters();
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
            this.camera.startPreview();
            this.camera.stopPreview();
            this.camera.setParameters(parameters);
            this.camera.startPreview();
            this.camera.autoFocus(this);
            this.active = true;
        }
    }

    // OnAutoFocusCallback:
    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        // Only on these device checks and only while active, each finished autofocus requests
        // another one, keeping focus cycling; elsewhere the callback does nothing.
        if (camera != null && this.active && (DeviceChecks.isGtS5830() || DeviceChecks.isGtS5830i()))
            camera.autoFocus(this);
    }

    public static class FlashHandler extends Handler {

        public final WeakReference<CameraFlashController> owner;

        public FlashHandler(WeakReference<CameraFlashController> owner) {
            this.owner = owner;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Once the controller has been garbage collected, late messages are dropped here;
            // codes other than the three are ignored by the switch.
            CameraFlashController controller = this.owner.get();
            if (controller == null) return;

            switch (msg.what) {
                case MSG_FLASH:
                    onFlashOffMessage(controller);
                    break;
                case MSG_FINISH:
                    onFinishMessage(controller);
                    break;
                case MSG_RETRY:
                    onRetryMessage(controller);
                    break;
            }
        }
    }

    /**
     * Static bridges from FlashHandler to the controller's instance methods, each run on the
     * handler's thread.
     */
    public static void onFlashOffMessage(CameraFlashController controller) {
        controller.flashOff();
    }

    public static void onFinishMessage(CameraFlashController controller) {
        controller.finishCapture();
    }

    public static void onRetryMessage(CameraFlashController controller) {
        controller.retryFocus();
    }
}
