/*
 * Picks one flashlight implementation for the running device and defines the attach, start and
 * release calls they share. create first rejects a fixed set of devices. It then sends two device
 * groups to fixed implementations and tries one device-specific implementation. Finally it probes
 * general implementations in order and returns the first that reports it works, or null.
 */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class FlashController {

    public static FlashController create(Context context) {
        if (isUnsupportedDevice()) {
            return null;
        }

        // Devices in this group get only this implementation; if its probe fails the result is
        // null and the general chain is never tried.
        if (DeviceChecks.isXt702()
                || DeviceChecks.isMilestone()
                || DeviceChecks.isMilestoneXt720()
                || DeviceChecks.isMe525()
                || DeviceChecks.isMb525()
                || DeviceChecks.isMb526()
                || DeviceChecks.isMe526()) {

            SpecialFlashController mFlashController = new SpecialFlashController();
            if (mFlashController.isAvailable()) {
                return mFlashController;
            }

            return null;
        }

        if (DeviceChecks.isGtS5838()
                || DeviceChecks.isGtS5830()
                || DeviceChecks.isGtS5830i()
                || DeviceChecks.isGtP1000()
                || DeviceChecks.isDeovoV5()
                || DeviceChecks.isZteU985()
                || DeviceChecks.isZteU950()) {
            // Returned without any availability probe.
            return new CameraFlashController();
        }

        // On a failed probe, control falls through to the general chain below.
        if (DeviceChecks.isMeizuMx()
                && !DeviceChecks.isMeizuMx2()
                && !DeviceChecks.isMeizuMx3()) {
            MeizuFlashController mFlashController = new MeizuFlashController();
            if (mFlashController.isAvailable()) {
                return mFlashController;
            }
        }

        // Order is precedence: each probe runs only after the one before it failed, and a
        // successful LedLightCamera probe leaves the camera open inside the returned object.
        CameraFlashlight mCameraFlashlight = new CameraFlashlight(context);
        if (mCameraFlashlight.isAvailable()) {
            return mCameraFlashlight;
        }

        LedLightCamera mFlashController = new LedLightCamera(context);
        if (mFlashController.isAvailable()) {
            return mFlashController;
        }

        ReflectFlashlight mReflectFlashlight = new ReflectFlashlight(context);
        if (mReflectFlashlight.initServiceFlashlight()) {
            return mReflectFlashlight;
        }

        SysfsFlashlight mSysfsFlashlight = new SysfsFlashlight();
        if (mSysfsFlashlight.isAvailable()) {
            return mSysfsFlashlight;
        }

        return null;
    }

    public static boolean isUnsupportedDevice() {
        return DeviceChecks.isC8500()
                || DeviceChecks.isAmoiN807()
                || DeviceChecks.isE15i()
                || DeviceChecks.isZteCN600();
    }

    /**
     * Does nothing by default; LedLightCamera overrides it to keep the container.
     */
    public void attach(FrameLayout container) {

    }

    public abstract void start();

    public abstract void release();

}
