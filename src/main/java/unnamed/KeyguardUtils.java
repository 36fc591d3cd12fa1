/*
 * Reports whether the keyguard is restricting input, via
 * KeyguardManager.inKeyguardRestrictedInputMode.
 */
package unnamed;

import android.app.KeyguardManager;
import android.content.Context;

import androidx.annotation.NonNull;

public class KeyguardUtils {

    public static boolean isKeyguardLocked(@NonNull Context context) {
        KeyguardManager manager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return manager.inKeyguardRestrictedInputMode();
    }
}
