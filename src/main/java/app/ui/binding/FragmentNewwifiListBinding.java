/*
 * Gives typed fields for the Wi-Fi home layout's six id views, including custom header, grid and
 * list views, and holds a WifiNetModel variable. setNetModel, or setVariable with id 8, stores the
 * model, sets the dirty bit and requests a rebind. executeBindings then only clears the flag, and
 * nothing in this binding writes to the views. No observable is registered, so the super
 * constructor gets zero local slots and onFieldChange always returns false.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valmelor.android.wifiassit.R;
import com.valmelor.android.wifiassit.mvvm.view.HomeGridView;
import com.valmelor.android.wifiassit.mvvm.view.HomeHeaderView;
import com.valmelor.android.wifiassit.mvvm.view.HomeWifiListView;

import app.wifi.model.WifiNetModel;

/**
 * Binding for fragment_newwifi_list.xml: the Wi-Fi home tab.
 */
public class FragmentNewwifiListBinding extends ViewDataBinding {
    @Nullable
    public static final IncludedLayouts mIncludes = null;
    @Nullable
    public static final SparseIntArray mViewsWithIds = new SparseIntArray();

    static {
        // Each number is the slot the array constructor casts from, with slot 0 kept for the root,
        // so the two must change together.
        mViewsWithIds.put(R.id.focus_view, 1);
        mViewsWithIds.put(R.id.quick_accelerate_view, 2);
        mViewsWithIds.put(R.id.keep_alive_layout, 3);
        mViewsWithIds.put(R.id.tool_nav_view, 4);
        mViewsWithIds.put(R.id.ad_container, 5);
        mViewsWithIds.put(R.id.wifi_list_view, 6);
    }

    @NonNull
    public final View focusView;
    @NonNull
    public final HomeHeaderView quickAccelerateView;
    @NonNull
    public final View keepAliveLayout;
    @NonNull
    public final HomeGridView toolNavView;
    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final HomeWifiListView wifiListView;
    @Nullable
    public WifiNetModel netModel;
    public long mDirtyFlags = -1;

    public FragmentNewwifiListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 7 is the root at index 0 plus the six mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, mIncludes, mViewsWithIds));
    }

    public FragmentNewwifiListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.focusView = (View) bindings[1];
        this.quickAccelerateView = (HomeHeaderView) bindings[2];
        this.keepAliveLayout = (View) bindings[3];
        this.toolNavView = (HomeGridView) bindings[4];
        this.adContainer = (FrameLayout) bindings[5];
        // Each cast throws ClassCastException if the layout declares a different view type at that
        // id.
        this.wifiListView = (HomeWifiListView) bindings[6];
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Only id 8 is taken, as the WifiNetModel. Other ids return false so the caller knows nothing
     * was applied, and a wrong type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (8 == variableId) {
            setNetModel((WifiNetModel) variable);
            return true;
        }
        return false;
    }

    public void setNetModel(@Nullable WifiNetModel netModel) {
        this.netModel = netModel;
        // The flag is set under the same monitor that hasPendingBindings and executeBindings take.
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Notifies property listeners of variable 8, then schedules a rebind pass.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
