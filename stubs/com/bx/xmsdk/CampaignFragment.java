package com.bx.xmsdk;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * Stand-in for the XM campaign SDK's page (not served): its remote page is not rebuilt, so the
 * fragment shows the placement it was given. An ad request goes to the host's callback with the
 * ad sources; a callback into the page is logged under "CampaignFragment".
 */
public class CampaignFragment extends Fragment {

    private static final String TAG = "CampaignFragment";

    public final WebBridge webBridge = new WebBridge();
    private String placeId;
    private String adSources;
    private CampaignCallback callback;

    public static CampaignFragment newInstance(String oaid) {
        CampaignFragment fragment = new CampaignFragment();
        Bundle args = new Bundle();
        args.putString("oaid", oaid);
        fragment.setArguments(args);
        return fragment;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public void setAdSources(String adSources) {
        this.adSources = adSources;
    }

    public void setCallback(CampaignCallback callback) {
        this.callback = callback;
    }

    public void showAd(String adJson, String extra) {
        Log.i(TAG, "showAd " + adJson);
        if (callback != null) callback.showAd(adSources);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        XMSdk.context = context.getApplicationContext();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        view.setText("活动 " + placeId);
        return view;
    }

    /** The page's JavaScript side. */
    public static class WebBridge {
        public void invokeCallback(String function, String json) {
            Log.i(TAG, "javascript:" + function + "(" + json + ")");
        }
    }
}
