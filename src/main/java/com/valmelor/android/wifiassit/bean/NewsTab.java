/*
 * Holds one news tab's title and channel id for data binding, and exposes both through @Bindable
 * getters.
 */
package com.valmelor.android.wifiassit.bean;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

/**
 * 动态Tab实体
 *
 */
public class NewsTab extends BaseObservable {

    public String tabTitle;
    public int tabChannelId;

    public NewsTab(String tabTitle, int tabChannelId) {
        this.tabTitle = tabTitle;
        this.tabChannelId = tabChannelId;
    }

    @Bindable
    public int getTabChannelId() {
        return tabChannelId;
    }

    /**
     * Only assigns the field and sends no property-change notification, so bound views are not
     * told of the new value.
     */
    public void setTabChannelId(int tabChannelId) {
        this.tabChannelId = tabChannelId;
    }

    @Override
    public String toString() {
        return "NewsTab{" +
                "tabTitle='" + tabTitle + '\'' +
                ", tabChannelId='" + tabChannelId + '\'' +
                '}';
    }

    @Bindable
    public String getTabTitle() {
        return tabTitle;
    }

    /**
     * Like setTabChannelId, this sends no change notification.
     */
    public void setTabTitle(String tabTitle) {
        this.tabTitle = tabTitle;
    }

}
