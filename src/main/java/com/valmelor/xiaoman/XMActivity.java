/*
 * Hosts a campaign page. onCreate inflates the layout and takes the oaid from OaidHelper or, when
 * that is empty, from the value GuideManager holds under "/oaid", then stores it in the static
 * field. showCampaign then builds a CampaignFragment with that oaid, hands it to H5GameBridge and
 * places it in the frame layout.
 */
package com.valmelor.xiaoman;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.bx.xmsdk.CampaignCallback;
import com.bx.xmsdk.CampaignFragment;

import app.core.common.OaidHelper;
import app.core.common.R;
import app.shared.lib.common.GuideManager;
import app.util.H5GameBridge;

public class XMActivity extends AppCompatActivity {

    /**
     * The field is static, so it is shared by all instances, and "01" is used only if showCampaign
     * runs before onCreate assigns a value.
     */
    public static String oaid = "01";

    public final void showCampaign() {
        CampaignFragment fragment = CampaignFragment.newInstance(oaid);
        // 设置活动id
        fragment.setPlaceId("7493");
        fragment.setAdSources("1,2");
        // This makes the fragment reachable from H5GameBridge, and each call overwrites the
        // previous reference.
        H5GameBridge.campaignFragment = fragment;
        // 设置回调
        fragment.setCallback(new CampaignCallback() {
            @Override
            public void onProgressChanged(int newProgress) {
                super.onProgressChanged(newProgress);
                Log.d("XMActivity","活动加载进度为:" + newProgress);
            }

            @Override
            public void onReceivedTitle(String title) {
                super.onReceivedTitle(title);
                Log.d("XMActivity","活动标题为:" + title);
            }

            @Override
            public void showAd(String sources) {
                // The callback only defers to the default handling and adds no ad logic here.
                super.showAd(sources);
            }
        });

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // A fragment restored with the activity is replaced, so one campaign page is shown.
        transaction.replace(R.id.frame_layout, fragment);
        // The replace still commits after the activity state is saved. The cost is that this
        // fragment can be lost on restore.
        transaction.commitAllowingStateLoss();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xm);
        String oaidValue = OaidHelper.getOaid(this);


        // isEmpty treats both null and "" as missing, so either case falls back to the saved
        // value.
        if (TextUtils.isEmpty(oaidValue)) {
            // 取不到时使用已保存的值
            oaid = GuideManager.getInstance().getValue("/oaid");
        } else {
            oaid = oaidValue;
        }

        // This runs after oaid is assigned because newInstance reads the static field at call
        // time.
        showCampaign();

    }
}
