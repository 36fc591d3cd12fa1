/*
 * Tells LoadSir which layout to inflate for this state; the class has no logic of its own.
 */
package app.ui.state;

import com.kingja.loadsir.callback.Callback;
import com.valmelor.android.wifiassit.R;

/**
 * The news list's error page, shown when a channel fails to load.
 */
public class ErrorCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_error;
    }
}
