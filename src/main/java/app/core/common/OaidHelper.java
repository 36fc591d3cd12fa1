/*
 * Asks Umeng for the OAID and returns whatever its listener has set by the time the request call
 * returns; an answer that arrives later is only stored.
 */
package app.core.common;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;

/**
 * The device's OAID, asked of Umeng (the app's one OAID source). An answer is kept under
 * "/oaid", where the campaign page looks when none comes at once.
 */
public class OaidHelper {

    public static String getOaid(Context context) {
        final String[] oaid = new String[1];
        UMConfigure.getOaid(context, new OnGetOaidListener() {
            @Override
            public void onGetOaid(String value) {
                // Empty answers are dropped, so an empty answer never overwrites an OAID stored
                // earlier.
                if (!TextUtils.isEmpty(value)) {
                    oaid[0] = value;
                    MMKV.defaultMMKV().encode("/oaid", value);
                }
            }
        });
        return oaid[0];
    }
}
