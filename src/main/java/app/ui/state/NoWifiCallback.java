/*
 * Names the layout LoadSir inflates for this state; the callback adds no behaviour beyond that.
 */
package app.ui.state;

import com.kingja.loadsir.callback.Callback;
import com.valmelor.android.wifiassit.R;

/**
 * The Wi-Fi list's state view while Wi-Fi is switched off.
 */
public class NoWifiCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_wifi_off;
    }
}
