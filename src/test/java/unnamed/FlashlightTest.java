/*
 * Tests the flashlight backends that FlashController.create picks, driven through UnbindScheduler
 * and FlashLightController, against Robolectric's camera shadow. backCamera registers a back
 * camera with the given flash modes. The code under test then opens that camera, and the returned
 * parameters show the mode it set. Both singletons are cleared before each test, and every backend
 * is released so the camera can be opened again.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.hardware.Camera;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
public class FlashlightTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Process-wide singletons of the package, tied to this test's application.
        UnbindScheduler.instance = null;
        FlashLightController.instance = null;
    }

    /** The device's back camera, with the given flash modes; its parameters show what the app set. */
    private Camera.Parameters backCamera(String... flashModes) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, info);
        // Opening and releasing once gets the camera's parameters and leaves the camera free for
        // the code under test.
        Camera camera = Camera.open(0);
        Camera.Parameters parameters = camera.getParameters();
        camera.release();
        // The supported modes decide whether a torch exists. The mode starts off so each test sees
        // only what the code turned on.
        shadowOf(parameters).setSupportedFlashModes(flashModes);
        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        return parameters;
    }

    @Test
    public void toggleTurnsTheTorchOnAndOff() {
        Camera.Parameters camera = backCamera("off", "torch");
        UnbindScheduler.getInstance(app).toggle(1);
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getFlashMode());
        UnbindScheduler.getInstance(app).toggle(0);
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getFlashMode());
    }

    @Test
    public void withoutATorchThereIsNoBackendAndToggleReportsOff() {
        Camera.Parameters camera = backCamera("off", "on");
        // Without "torch" among the modes, create returns null, and the controller reports false
        // and leaves the flash off.
        assertNull(FlashController.create(app));
        assertFalse(FlashLightController.getInstance(app).toggleFlashLight(1));
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getFlashMode());
    }

    @Test
    public void backendChoiceByDeviceModel() {
        backCamera("off", "torch");
        // With a torch and the default model, the camera backend is used. Each model and product
        // set next stays in force for the rest of this test.
        assertTrue(create() instanceof CameraFlashlight);
        ShadowBuild.setModel("C8500");
        assertNull(create());
        ShadowBuild.setModel("GT-S5830");
        assertTrue(create() instanceof CameraFlashController);
        // The Milestone family never falls through to the camera: no torch file here, no backend.
        ShadowBuild.setModel("milestone");
        assertNull(create());
        ShadowBuild.setModel("MX");
        ShadowBuild.setProduct("meizu_mx");
        // With model MX kept, the product alone decides: meizu_mx picks the Meizu backend and
        // meizu_mx2 goes back to the camera.
        assertTrue(create() instanceof MeizuFlashController);
        ShadowBuild.setProduct("meizu_mx2");
        assertTrue(create() instanceof CameraFlashlight);
    }

    @Test
    public void cameraBackendsCanStartAgainAfterARelease() {
        // This backend sets FLASH_MODE_ON, which is why "on" is offered. Putting the mode back to
        // off after the release shows that the second start set it again.
        Camera.Parameters camera = backCamera("off", "on", "torch");
        ShadowBuild.setModel("GT-S5830");
        FlashController flash = FlashController.create(app);
        flash.start();
        flash.release();
        camera.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        flash.start();
        assertEquals(Camera.Parameters.FLASH_MODE_ON, camera.getFlashMode());
        flash.release();
        // Started with no camera opened, then released.
        flash = new LedLightCamera(app);
        flash.start();
        flash.release();
    }

    /**
     * Each backend is released at once, so the next create starts from a released camera.
     */
    private FlashController create() {
        FlashController flash = FlashController.create(app);
        if (flash != null) flash.release();
        return flash;
    }
}
