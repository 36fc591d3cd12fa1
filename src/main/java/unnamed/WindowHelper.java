package unnamed;

import android.os.Build;
import android.view.Window;

public final class WindowHelper {

    /**
     * Window flag exceptions are swallowed. Below API 19 nothing changes.
     */
    public static void setTranslucentNavigation(Window window) {
        try {
            if (Build.VERSION.SDK_INT >= 19) {
                int FLAG_TRANSLUCENT_NAVIGATION = 134217728;
                // Passing the flag as both value and mask changes only this bit.
                window.setFlags(FLAG_TRANSLUCENT_NAVIGATION, FLAG_TRANSLUCENT_NAVIGATION);
            }
        } catch (Exception e) {
        }
    }
}
