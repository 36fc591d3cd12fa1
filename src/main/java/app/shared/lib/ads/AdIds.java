/*
 * Re-exports two resource view ids as constants named after their resources.
 */
package app.shared.lib.ads;

import com.valmelor.android.wifiassit.R;

/**
 * The ad module's view ids.
 */
public class AdIds {
    public static final int ad_contenaer = R.id.ad_contenaer;
    public static final int ad_contenaer2 = R.id.ad_contenaer2;
}
