/*
 * Plain holder filled from the ad configuration; callers read its fields directly.
 */
package com.valmelor.android.ad_api.bean;

/**
 * One ad placement of the ad configuration: whether it runs, and the SDK's placement id. A
 * placement nobody configured stays off.
 */
public class PlacementBean {

    public boolean enable;
    public String placementId;
}
