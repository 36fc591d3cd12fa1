/*
 * Returns the current process name, from the framework on API 28 and later and otherwise from the
 * kernel's cmdline file for this process; it returns null when the file yields nothing.
 */
package unnamed;

import android.app.Application;
import android.os.Build;

import java.io.FileInputStream;

public final class ProcessUtils {
    public static String getProcessName() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
            return Application.getProcessName();

        // Older releases: read the process name from /proc/self/cmdline
        FileInputStream in = null;
        try {
            in = new FileInputStream("/proc/self/cmdline");

            byte[] buffer = new byte[256];
            int len = 0;
            int b;
            // cmdline separates arguments with zero bytes, so reading stops at the first one, at
            // end of file (-1), or after 256 bytes.
            while ((b = in.read()) > 0 && len < buffer.length) {
                buffer[len++] = (byte) b;
            }
            // Read errors are swallowed and end in the null return below.
            if (len > 0) {
                return new String(buffer, 0, len, "UTF-8");
            }
        } catch (Exception e) {
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                }
            }
        }
        return null;
    }

}
