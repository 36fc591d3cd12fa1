/*
 * Binds a ToolNavHandler into the home_grid_view layout through the binding's handler variable,
 * and lets callers show or hide the whole grid; it registers no listeners of its own.
 */
package com.valmelor.android.wifiassit.mvvm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.valmelor.android.wifiassit.R;

import lib.ui.base.view.widget.BaseItemAdapter;
import app.ui.binding.ViewBaseBinding;
import app.tools.feature.ToolNavHandler;

public class HomeGridView extends BaseItemAdapter<ViewBaseBinding, ToolNavHandler> {
    public HomeGridView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * GONE is used rather than INVISIBLE, so a hidden grid also gives up its layout space.
     */
    public void setShow(boolean show) {
        setVisibility(show ? VISIBLE : GONE);
    }


    @Override
    public void initListener(View view) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.home_grid_view;
    }

    @Override
    public void setDataToView(ToolNavHandler data) {
        binding.setHandler(data);
    }
}
