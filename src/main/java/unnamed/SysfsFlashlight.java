/*
 * Drives the LED by writing to a fixed sysfs brightness file: '1' plus a newline turns it on, '0'
 * plus a newline turns it off. isAvailable checks that the file can be read and is not empty, then
 * proves it is writable by switching the LED off.
 */
package unnamed;

import android.util.Log;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SysfsFlashlight extends FlashController {
    @Override
    public void release() {
        setEnabled(false);
    }

    @Override
    public void start() {
        setEnabled(true);
    }

    public boolean isAvailable() {
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream("/sys/class/leds/spotlight/brightness");
            // read returns -1 only for an empty file; any byte read counts as present.
            int result = inputStream.read();
            if (result == -1) {
                Log.d("ability-framework","LedLightHtc isAvailable false result == -1");
                return false;
            } else {
                // Availability then depends on the write succeeding, which also leaves the LED
                // off.
                return setEnabled(false);
            }
        } catch (Exception e) {
            Log.e("ability-framework","isAvailable: ", e);
            return false;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns true only when the two-byte write and close succeed; errors are logged and give
     * false.
     */
    public boolean setEnabled(boolean power) {
        OutputStream os = null;
        try {
            os = new FileOutputStream("/sys/class/leds/spotlight/brightness");
            byte[] buf = new byte[2];
            buf[0] = (byte) (power ? '1' : '0');
            buf[1] = 0x0a;
            os.write(buf);
            // Closing here makes a failed close count as failure; the second close in finally has
            // no further effect on a closed stream.
            os.close();
            return true;
        } catch (Exception e) {
            Log.e("ability-framework","setFlashlightEnabled: ",e);
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

}
