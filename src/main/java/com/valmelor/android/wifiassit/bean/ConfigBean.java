/*
 * Holds switch and ad-placement configuration in two groups: Config carries feature flags plus the
 * home ad timing, and Adkey carries one PlacementBean per ad slot.
 */
package com.valmelor.android.wifiassit.bean;

import com.valmelor.android.ad_api.bean.AdHomeTimeBean;
import com.valmelor.android.ad_api.bean.PlacementBean;

/**
 * 配置开关实体
 *
 */
public class ConfigBean {

	//审核模式
	public boolean audit = false;
	/**
	 * Both groups start null until they are filled in.
	 */
	public Adkey adkey;
	public Config config;

	/**
	 * This is an inner, non-static class, so creating an instance needs an enclosing ConfigBean.
	 */
	public class Config {
		//主页广告控制
		public AdHomeTimeBean ad_home;
		//功能开关
		public boolean wallpaper;
		public boolean mi_android_id;
		public boolean huawei_ad;
		public boolean keepalive;
		public boolean video;
		public boolean keepalive_icon;
		public boolean news;
		public boolean dialog;
		public boolean download;

		public boolean waterfall;
		public boolean reader;

	}

	public class Adkey {
		//解锁广告位配置key
		public PlacementBean ad_unlock_page;
		//广告位配置key
		public PlacementBean ad_lock, ad_clear_deep, ad_back_page;
		//首页广告位配置key
		public PlacementBean ad_home_page;

		//其他广告位配置key
		public PlacementBean ad_splash, ad_exit, ad_vitro_video, ad_main, ad_scan_video,
				ad_vitro_native, ad_end_native;
	}


}
