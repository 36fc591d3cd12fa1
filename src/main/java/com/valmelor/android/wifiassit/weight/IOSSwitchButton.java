/*
 * Switch that exposes setCheck as a plain setter, so data binding can set its state.
 */
package com.valmelor.android.wifiassit.weight;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * The settings' on/off switch; data binding sets its state through "newCheck".
 */
public class IOSSwitchButton extends SwitchCompat {

    public IOSSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCheck(boolean checked) {
        // setChecked also notifies any checked-change listener when the state actually changes.
        setChecked(checked);
    }
}
