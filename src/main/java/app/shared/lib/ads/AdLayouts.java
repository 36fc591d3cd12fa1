/*
 * Re-exports one layout resource id, named after its resource.
 */
package app.shared.lib.ads;

import com.valmelor.android.wifiassit.R;

/**
 * The ad module's layouts.
 */
public class AdLayouts {
    public static final int activity_ad_test = R.layout.activity_ad_test;
}
