/*
 * Drives a torch LED through one sysfs file. The device counts as having the torch when that file
 * is writable, and start and release write 1 and 0 to it. Each write opens and closes the file
 * itself, so no state is kept between calls.
 */
package unnamed;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Torch for the Motorola Milestone family (see FlashController.create). Its mechanism is not
 * visible from the callers; this is the plainest that its sibling SysfsFlashlight implies: the
 * LED's sysfs file, which on these models is the torch file below.
 */
public class SpecialFlashController extends FlashController {

    private static final String TORCH_FILE = "/sys/class/leds/torch-flash/flash_light";

    public boolean isAvailable() {
        return new File(TORCH_FILE).canWrite();
    }

    @Override
    public void start() {
        write("1");
    }

    @Override
    public void release() {
        write("0");
    }

    private void write(String value) {
        try (FileOutputStream os = new FileOutputStream(TORCH_FILE)) {
            // A newline follows the value. An IOException from opening or writing is only logged,
            // so start and release don't throw it.
            os.write((value + "\n").getBytes());
        } catch (IOException e) {
            Log.e("ability-framework", "write: ", e);
        }
    }
}
