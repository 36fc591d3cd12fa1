/*
 * Lights the camera LED in torch mode through the legacy Camera API, which needs a preview bound
 * to a surface. Calls go isAvailable, which opens the camera and keeps it only if torch is
 * supported, then attach to set the container, then start, which adds a SurfaceView and starts the
 * preview with torch on. surfaceCreated binds the camera to that surface once the view exists.
 * stopPreview sets flash off and restores the focus mode read in isAvailable, and release tears
 * down the surface and frees the camera.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.io.IOException;
import java.util.List;

/**
 * 使用Camera的闪光灯
 */
public class CameraFlashlight extends FlashController implements SurfaceHolder.Callback {

    public Context context;
    public Camera camera;
    /**
     * Modes read in isAvailable; stopPreview writes focusMode back when the torch goes off.
     */
    public String flashMode;
    public String focusMode;
    public SurfaceView surfaceView;
    public SurfaceHolder surfaceHolder;
    /**
     * Parameters captured in startPreview, used by stopPreview when the camera cannot return its
     * own.
     */
    public Camera.Parameters savedParameters;
    public FrameLayout container;
    /**
     * True between start and stopPreview; start checks it so a second call does not add another
     * surface.
     */
    public boolean enabled = false;

    public CameraFlashlight(Context context) {
        this.context = context;
    }

    @Override
    public void attach(FrameLayout container) {
        // Removes any surface from the previous container first, because removeSurfaceView acts on
        // whatever the container field holds.
        removeSurfaceView();
        this.container = container;
    }

    @Override
    public void release() {
        if (enabled) {
            // Turns the torch off before the surface is detached.
            stopPreview();
        }
        try {
            if (surfaceView != null) {
                removeSurfaceView();
            }
            if (camera != null) {
                camera.setPreviewCallback(null);
                camera.setPreviewDisplay(null);
            }
            surfaceView = null;
        } catch (Exception e) {
            Log.e("ability-framework","release: ",e);
        } finally {
            // Runs even if detaching the preview throws, so the camera is still released and
            // cleared.
            if (camera != null) {
                camera.release();
                camera = null;
            }
        }
    }

    @Override
    public void start() {
        if (!enabled) {
            startPreview();
            enabled = true;
        }
    }

    public boolean isAvailable() {
        try {
            // Keeps the opened camera in the field on success; startPreview and release use it, so
            // isAvailable must run before start.
            camera = Camera.open();
            if (camera == null) {
                Log.d("ability-framework","Light camera is not available cannot get a camera");
                return false;
            }
            Camera.Parameters params = camera.getParameters();
            focusMode = params.getFocusMode();
            flashMode = params.getFlashMode();

            // 预获取测试是否支持常亮模式
            List<String> flashModes = params.getSupportedFlashModes();
            Log.d("ability-framework","flashModes = " + flashModes);
            Log.d("ability-framework","mDefaultFlashMode = " + flashMode);
            Log.d("ability-framework","mDefaultFocusMode = " + focusMode);

            // Only torch support counts as available; otherwise the camera is released, the field
            // cleared and false returned.
            if (flashModes != null && flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                return true;
            }
            camera.release();
            camera = null;
            Log.w("ability-framework","LedLightCamera is not available have no led");

        } catch (Exception e) {
            Log.e("ability-framework","isAvailable: ", e);
            if (camera != null) {
                camera.release();
                camera = null;
            }
        }
        return false;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Called when the SurfaceView added by startPreview is created, which happens after
            // torch mode has been set and the preview started.
            camera.setPreviewDisplay(surfaceHolder);
        } catch (IOException e) {
            Log.e("ability-framework","surfaceCreated: ",e);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    /**
     * Also unregisters this callback so a discarded surface no longer reaches surfaceCreated.
     */
    public final void removeSurfaceView() {
        if (surfaceView == null) {
            return;
        }
        if (container != null) {
            container.removeView(surfaceView);
        }
        surfaceView.getHolder().removeCallback(this);
        surfaceView = null;
    }

    /**
     * Precondition: attach must have set container before start adds the view.
     */
    public final void addSurfaceView() {
        surfaceView = new SurfaceView(context);
        surfaceView.setBackgroundColor(Color.TRANSPARENT);
        surfaceHolder = surfaceView.getHolder();
        // Older camera previews require push buffers.
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHolder.setSizeFromLayout();
        surfaceHolder.addCallback(this);
        container.addView(surfaceView);
    }

    public final void startPreview() {
        // Does nothing when isAvailable has not left a camera open.
        if (camera == null) return;
        addSurfaceView();
        try {
            Camera.Parameters parameters = camera.getParameters();
            // Same object as is changed below, so the saved parameters already carry torch mode;
            // stopPreview sets flash off on them anyway.
            savedParameters = parameters;
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            camera.setParameters(parameters);
            camera.startPreview();
        } catch (Exception e) {
            Log.e("ability-framework","startCameraPreview: ",e);
        }
    }

    public void stopPreview() {
        if (!enabled) {
            return;
        }

        // Falls back to savedParameters both when getParameters throws and when it returns null.
        Camera.Parameters parameters = null;
        try {
        	parameters = camera.getParameters();
        } catch (Exception e) {
        	Log.e("ability-framework","stop: ",e);
        	parameters = savedParameters;
        }
        if (parameters == null)
        	parameters = savedParameters;
        
        // Each step has its own try, so a failed setParameters still lets the preview stop, and
        // enabled is cleared in any case.
        try {
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            parameters.setFocusMode(focusMode);
            camera.setParameters(parameters);
        } catch (Exception e) {
            Log.e("ability-framework","setParameters: ",e);
        }
        try {
            camera.stopPreview();
        } catch (Exception e) {
            Log.e("ability-framework","stopPreview: ",e);
        }
        enabled = false;
    }
}
