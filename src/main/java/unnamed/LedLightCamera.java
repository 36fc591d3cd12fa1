/*
 * Lights the camera LED in torch mode through the legacy android.hardware.Camera API. isAvailable
 * opens the camera and keeps it open when torch mode is supported. start then sets torch mode, and
 * where shouldUseActivity is true it also starts a preview drawn into a SurfaceView that is handed
 * to LedLightCameraActivity; onPreviewFrame calls that activity's killActivity on the first frame.
 * release restores the saved flash and focus modes, tears down the surface and activity, and
 * always releases the camera. The camera, the running flag and the surface view are shared state,
 * so isAvailable must run before start, and after release the torch stays off until isAvailable is
 * called again.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.v1.ability.resident.ledlight.LedLightCameraActivity;

import java.io.IOException;
import java.util.List;

public class LedLightCamera extends FlashController implements SurfaceHolder.Callback, Camera.PreviewCallback {

    public final Context context;
    /**
     * Holds the last result of shouldUseActivity; false until that method first runs.
     */
    public boolean usesActivity;
    public FrameLayout layout;
    /**
     * Flash mode read in isAvailable before torch was set; stopPreview writes it back.
     */
    public String defaultFlashMode;

    /**
     * Focus mode read in isAvailable; stopPreview restores it, or auto when it is not one of six
     * listed modes.
     */
    public String defaultFocusMode;

    /**
     * Opened by isAvailable and kept open on success; null before that, after any failed probe and
     * after release.
     */
    public Camera camera;
    /**
     * The parameters object fetched in startPreview, which that method then switches to torch;
     * stopPreview uses it only when getParameters throws.
     */
    public Camera.Parameters originalParameters;
    /**
     * Zero means no rate was read; startPreview applies only a positive value.
     */
    public int previewFrameRate = 0;
    public List<Camera.Size> pictureSizes;
    public SurfaceView surfaceView;
    /**
     * True from a start that found an open camera until the next stopPreview.
     */
    public boolean running = false;

    public LedLightCamera(Context context) {
        this.context = context;
    }

    @Override
    public void attach(FrameLayout container) {
        // The old surface view is removed from the previous container before the new container is
        // stored; swapping these two lines would remove it from the new one instead.
        detachSurfaceView();
        this.layout = container;
    }

    @Override
    public void start() {
        if (!running) {
            startPreview();
            // If isAvailable was never called, failed, or release already ran, camera is null,
            // startPreview does nothing and running stays false.
            running = camera != null;
        }
    }

    @Override
    public void release() {
        if (running) {
            // On this model stopPreview is skipped, so flash and focus are not written back and
            // running is left true.
            if (!DeviceChecks.isMe860()) {
                stopPreview();
            }
        }

        try {
            // Only the activity path has a surface view, an activity and a preview display to
            // undo.
            if (shouldUseActivity()) {
                if (surfaceView != null) {
                    detachSurfaceView();
                }

                LedLightCameraActivity.forceClose();
                // Callback and display are cleared here, before the finally block releases the
                // camera.
                if (camera != null) {
                    camera.setPreviewCallback(null); // 注销回调
                    camera.setPreviewDisplay(null);
                }
                surfaceView = null;
            }
        } catch (Exception e) {
            Log.e("ability-framework", "release: ", e);
        } finally {
            // Runs even when teardown throws, so the camera is released and set to null on every
            // path through release.
            if (null != camera) {
                camera.release();
                camera = null;
            }
        }
    }

    @Override
    public String toString() {
        return String.format("%s[%s]", LedLightCamera.class.getSimpleName(), usesActivity);
    }

    public boolean isAvailable() {
        try {
            // Camera.open returns the first back-facing camera or null when there is none; a
            // failure to open throws and ends in the catch.
            camera = Camera.open();
            if (camera == null) {
                Log.d("ability-framework", "Light camera is not available cannot get a camera");
                return false;
            }
            Camera.Parameters parameters = camera.getParameters();
            defaultFocusMode = parameters.getFocusMode();
            defaultFlashMode = parameters.getFlashMode();
            List<String> flashModes = parameters.getSupportedFlashModes();
            Log.d("ability-framework", "flashModes = " + flashModes);
            Log.d("ability-framework", "mDefaultFocusMode = " + defaultFocusMode);
            // Torch mode is all this class uses, so without it the camera is released and the
            // probe fails.
            if ((flashModes == null) || (!flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH))) {
                camera.release();
                camera = null;
                Log.w("ability-framework", "LedLightCamera is not available have no led");
                return false;
            }

            // The activity path also needs preview frame rates and picture sizes; devices off that
            // path skip these checks.
            if (shouldUseActivity()) {

                previewFrameRate = parameters.getPreviewFrameRate();
                List<Integer> frameRates = parameters
                        .getSupportedPreviewFrameRates();

                if (frameRates == null) {
                    Log.w("ability-framework", "LedLightCamera is not available for have no frameRates");
                    camera.release();
                    camera = null;
                    return false;
                }
                Log.d("ability-framework", "frameRates = " + frameRates);

                pictureSizes = parameters.getSupportedPictureSizes();
                if (pictureSizes == null) {
                    Log.w("ability-framework", "light camera is not available have no sizes");
                    camera.release();
                    camera = null;
                    return false;
                }

                Log.d("ability-framework", "supportedPictureSizes:"
                        + pictureSizes.size());

                Camera.Size size = parameters.getPictureSize();
                if (size != null) {
                    // Appends the current size to the supported list, so that size can appear in
                    // it twice.
                    pictureSizes.add(size);
                }
            }
            return true;
        } catch (Exception e) {
            Log.e("ability-framework", "isAvailable: ", e);
            // Releases a camera opened before the failure so it is not left held.
            if (null != camera) {
                camera.release();
                camera = null;
            }
            return false;
        }
    }

    public final void detachSurfaceView() {
        if (surfaceView == null) {
            return;
        }

        if (layout != null)
            layout.removeView(surfaceView);

        surfaceView.getHolder().removeCallback(this);

        surfaceView = null;

    }

    public final void showLightActivity() {
        // The view reaches LedLightCameraActivity through a static field while this object
        // receives its surface callbacks, so surfaceCreated binds the preview once the activity
        // shows it.
        surfaceView = new SurfaceView(context);
        surfaceView.setBackgroundColor(Color.TRANSPARENT);
        // Push-buffer type is what older platform levels need for a camera preview surface; later
        // levels ignore it.
        surfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceView.getHolder().setSizeFromLayout();
        surfaceView.getHolder().addCallback(this);
        // Resets the activity's closed flag before each launch.
        LedLightCameraActivity.closed = false;
        LedLightCameraActivity.surfaceView = surfaceView;
        Intent intent = new Intent(context, LedLightCameraActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
        // NEW_TASK is required because context need not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Also writes usesActivity, which toString() reports. True means the preview and activity path
     * is used.
     */
    public final boolean shouldUseActivity() {
        usesActivity = (!DeviceChecks.isHtcOneX()) &&
                (!DeviceChecks.isMokeeGtN7100())
                && (!DeviceChecks.isSmG9008w())
                && (!DeviceChecks.isCoolpad5219())
                && (!DeviceChecks.isMk16i())
                && (!DeviceChecks.isHtcD516d())
                && (!DeviceChecks.isGtI9082i())
                && (!DeviceChecks.isHuaweiH60L01());
        return usesActivity;
    }

    public final void startPreview() {
        if (camera == null)
            return;

        Camera.Parameters parameters = camera.getParameters();

        originalParameters = parameters;

        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_INFINITY);

        if (shouldUseActivity()) {
            // Registered before startPreview so the first preview frame reaches onPreviewFrame.
            camera.setPreviewCallback(this);
            if (previewFrameRate > 0) {
                parameters.setPreviewFrameRate(previewFrameRate);
            }
        }

        try {
            // A rejected parameter set is only logged, and the preview is still started below.
            camera.setParameters(parameters);
        } catch (Exception e) {
            Log.e("ability-framework", "startCameraPreview.setParameters: ", e);
        }

        try {
            if (shouldUseActivity()) {
                // The preview starts before the activity is shown; the display is attached later,
                // in surfaceCreated.
                camera.startPreview();
                showLightActivity();
            }
        } catch (Exception e) {
            Log.e("ability-framework", "startCameraPreview.startPreview: ", e);
        }
    }

    public void stopPreview() {

        // A second call, or a call after a start that found no camera, does nothing.
        if (!running) {
            return;
        }

        Camera.Parameters parameters;
        try {
            parameters = camera.getParameters();
        } catch (Exception e) {
            Log.e("ability-framework", "stop: ", e);
            // originalParameters is used instead when getParameters throws.
            parameters = originalParameters;
        }

        parameters.setFlashMode(defaultFlashMode);

        // The default focus mode is restored only when it is one of these six; for example, a
        // default of continuous-picture is not listed, so auto is written instead.
        if (!defaultFocusMode.equals(Camera.Parameters.FOCUS_MODE_AUTO)
                && !defaultFocusMode
                .equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)
                && !defaultFocusMode.equals(Camera.Parameters.FOCUS_MODE_EDOF)
                && !defaultFocusMode.equals(Camera.Parameters.FOCUS_MODE_FIXED)
                && !defaultFocusMode
                .equals(Camera.Parameters.FOCUS_MODE_INFINITY)
                && !defaultFocusMode.equals(Camera.Parameters.FOCUS_MODE_MACRO)) {
            defaultFocusMode = Camera.Parameters.FOCUS_MODE_AUTO;
        }

        parameters.setFocusMode(defaultFocusMode);
        camera.setParameters(parameters);

        // Cleared before the preview stops, so a later start passes its guard again.
        running = false;

        if (shouldUseActivity()) {
            // Only the activity path started a preview, so only that path stops one.
            camera.stopPreview();
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Runs for the first delivered frame; it uses the field this.camera, not the parameter.
        Log.d("ability-framework", "onPreviewFrame()");
        LedLightCameraActivity.killActivity();
        // 在第一次回调后注销掉回调
        this.camera.setPreviewCallback(null);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.d("ability-framework", "LedLightCamera surfaceCreated()");
        try {
            // Binds the preview to the surface the activity now displays; an IOException is only
            // logged.
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            Log.e("ability-framework", "surfaceCreated: ", e);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

}
