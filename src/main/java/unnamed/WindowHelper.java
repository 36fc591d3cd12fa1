/*
 * Sets the translucent navigation flag on a window from API 19 on; older versions, or any
 * exception, leave the window unchanged.
 */
package unnamed;

import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

public final class WindowHelper {

    public static void setTranslucentNavigation(Window window) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            }
        } catch (Exception e) {
        }
    }
}
