package com.valmelor.android.ad_api.bean;

/**
 * The home screen's ad timing in the ad configuration (ConfigBean.Config.ad_home); nothing reads
 * its values yet.
 */
public class AdHomeTimeBean {
}
