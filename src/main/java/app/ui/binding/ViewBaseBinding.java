/*
 * Abstract binding base for a layout of six tool tiles. A subclass looks up the six layouts and
 * passes them in, and it must implement setHandler.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.tools.feature.ToolNavHandler;

/**
 * Holds the six tool tiles of the home grid and the handler their clicks go to.
 */
public abstract class ViewBaseBinding extends ViewDataBinding {
    @Bindable
    public ToolNavHandler handler;
    @NonNull
    public final LinearLayout deepCleanLayout;
    @NonNull
    public final LinearLayout coolLayout;
    @NonNull
    public final LinearLayout cleanLayout;
    @NonNull
    public final LinearLayout netDetectLayout;
    @NonNull
    public final LinearLayout speedTestLayout;
    @NonNull
    public final LinearLayout netProtectLayout;

    public abstract void setHandler(@Nullable ToolNavHandler toolNavHandler);

    public ViewBaseBinding(Object bindingComponent, View view, int localFieldCount, LinearLayout deepCleanLayout, LinearLayout coolLayout, LinearLayout cleanLayout, LinearLayout netDetectLayout, LinearLayout speedTestLayout, LinearLayout netProtectLayout) {
        // bindingComponent, view and localFieldCount go straight to ViewDataBinding; the six views
        // are stored as given, without null checks.
        super(bindingComponent, view, localFieldCount);
        this.deepCleanLayout = deepCleanLayout;
        this.coolLayout = coolLayout;
        this.cleanLayout = cleanLayout;
        this.netDetectLayout = netDetectLayout;
        this.speedTestLayout = speedTestLayout;
        this.netProtectLayout = netProtectLayout;
    }
}
