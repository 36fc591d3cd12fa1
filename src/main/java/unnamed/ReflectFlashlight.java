/*
 * Switches the flash through a setFlashlightEnabled method found by reflection on the vibrator's
 * internal service object. initServiceFlashlight must succeed first, since it fills
 * setFlashlightMethod and service; it toggles the flash on and off once as a probe and then calls
 * start, leaving the flash on. enabled tracks the last state set and gates start and release.
 */
package unnamed;

import android.content.Context;
import android.os.Vibrator;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectFlashlight extends FlashController {
    public final Context context;
    public Method setFlashlightMethod;
    public Object service;
    public boolean enabled = false;

    public ReflectFlashlight(Context context) {
        this.context = context;
    }

    @Override
    public void release() {
        if (enabled) {
            this.disableFlashlight();
        }
    }

    @Override
    public void start() {
        if (!enabled) {
            setFlashlight(true);
            enabled = true;
        }
    }

    /**
     * Failures are swallowed and leave enabled unchanged; start sets enabled to true after this
     * call whether or not it worked.
     */
    public final void setFlashlight(boolean flashlight) {
        try {
            setFlashlightMethod.invoke(service, flashlight);
            enabled = flashlight;
        } catch (Exception e) {
        }
    }

    public boolean initServiceFlashlight() {
        try {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            String vibratorName = vibrator.getClass().getName();
            Class<?> classVibration = Class.forName(vibratorName);
            // The vibrator's internal service exposes setFlashlightEnabled on some devices
            Field mServiceField = classVibration.getDeclaredField("mService");
            mServiceField.setAccessible(true);
            Object vibratorService = mServiceField.get(vibrator);
            Method setFlashEnabled = vibratorService.getClass().getMethod("setFlashlightEnabled", Boolean.TYPE);
            this.setFlashlightMethod = setFlashEnabled;
            this.service = vibratorService;
            // Turning on then off checks that the call works before returning true; any exception
            // along the lookup or the calls gives false.
            setFlashEnabled.invoke(vibratorService, true);
            setFlashEnabled.invoke(vibratorService, false);
            // Leaves the flash on after a successful probe.
            this.start();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Does nothing unless enabled, so a repeated call has no effect.
     */
    public void disableFlashlight() {
        if (enabled) {
            setFlashlight(false);
            enabled = false;
        }
    }
}
