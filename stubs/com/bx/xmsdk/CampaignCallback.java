package com.bx.xmsdk;

/** Stand-in for the XM campaign SDK's page callback (not served). */
public class CampaignCallback {

    public void onProgressChanged(int newProgress) {
    }

    public void onReceivedTitle(String title) {
    }

    /** The page asks the host for an ad from these sources. */
    public void showAd(String sources) {
    }
}
