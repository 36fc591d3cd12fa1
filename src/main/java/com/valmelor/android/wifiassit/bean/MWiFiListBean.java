/*
 * Represents one Wi-Fi scan entry for a list and makes it Parcelable. It carries flags for the
 * current network and the previously connected one, a sort level, a signal level and whether a
 * password is needed. writeToParcel writes the fields in a fixed order, and the Parcel constructor
 * reads them back in exactly that order; CREATOR connects the two for the platform.
 */
package com.valmelor.android.wifiassit.bean;

import android.net.wifi.ScanResult;
import android.os.Parcel;
import android.os.Parcelable;

import app.list.adapter.base.entity.ListItemEntity;

public class MWiFiListBean extends ListItemEntity implements Parcelable {

    /**
     * Each boolean goes through the parcel as one byte, 1 for true and 0 for false.
     */
    public boolean isConnectPre, isCurrentWifi;
    public ScanResult scanResult;
    //排序等级
    public int sortLevel = 1;
    public int wifiLevel;
    public boolean isNeedPassword;


    @Override
    public String toString() {
        // Prints only the SSID of the scan result, and leaves out isNeedPassword.
        return "MWiFiListBean{" +
                "isConnectPre=" + isConnectPre +
                ", isCurrentWifi=" + isCurrentWifi +
                ", scanResult=" + scanResult.SSID +
                ", sortLevel=" + sortLevel +
                ", wifiLevel=" + wifiLevel +
                '}';
    }

    public MWiFiListBean() {
    }

    /**
     * Reads must keep the same order and types as writeToParcel; a field added on only one side
     * shifts every later read.
     */
    public MWiFiListBean(Parcel in) {
        isConnectPre = in.readByte() != 0;
        isCurrentWifi = in.readByte() != 0;
        scanResult = in.readParcelable(ScanResult.class.getClassLoader());
        sortLevel = in.readInt();
        wifiLevel = in.readInt();
        isNeedPassword = in.readByte() != 0;
    }

    public static final Creator<MWiFiListBean> CREATOR = new Creator<MWiFiListBean>() {
        @Override
        public MWiFiListBean createFromParcel(Parcel in) {
            return new MWiFiListBean(in);
        }

        @Override
        public MWiFiListBean[] newArray(int size) {
            // Returns an array of nulls of the requested size for the platform to fill.
            return new MWiFiListBean[size];
        }
    };

    public boolean isConnectPre() {
        return isConnectPre;
    }

    public boolean isCurrentWifi() {
        return isCurrentWifi;
    }

    public ScanResult getScanResult() {
        return scanResult;
    }

    public int getSortLevel() {
        return sortLevel;
    }

    public int getWifiLevel() {
        return wifiLevel;
    }


    public void setConnectPre(boolean connectPre) {
        isConnectPre = connectPre;
    }

    public void setCurrentWifi(boolean currentWifi) {
        isCurrentWifi = currentWifi;
    }

    public void setScanResult(ScanResult scanResult) {
        this.scanResult = scanResult;
    }

    public void setSortLevel(int sortLevel) {
        this.sortLevel = sortLevel;
    }

    public void setWifiLevel(int wifiLevel) {
        this.wifiLevel = wifiLevel;
    }

    public boolean isNeedPassword() {
        return isNeedPassword;
    }

    public void setNeedPassword(boolean needPassword) {
        isNeedPassword = needPassword;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special contents flag is reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeByte((byte) (isConnectPre ? 1 : 0));
        parcel.writeByte((byte) (isCurrentWifi ? 1 : 0));
        // Passes flags on so the nested ScanResult is written with the same options; it is read
        // back with ScanResult's class loader.
        parcel.writeParcelable(scanResult, flags);
        parcel.writeInt(sortLevel);
        parcel.writeInt(wifiLevel);
        parcel.writeByte((byte) (isNeedPassword ? 1 : 0));
    }
}
