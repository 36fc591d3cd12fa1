/*
 * Binds a layout whose root is a ConstraintLayout holding a RecyclerView and passes both to the
 * ItemListBinding base constructor. Its one variable is a WifiListHolder. setVariable with id 7
 * routes to setItems, which stores the holder, sets the dirty bit and requests a rebind.
 * executeBindings only clears the flag, and no observable is registered, so onFieldChange always
 * returns false.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valmelor.android.wifiassit.R;

import app.tools.feature.WifiListHolder;

/**
 * Binding for home_wifilist_view.xml: the home tab's Wi-Fi list.
 */
public class HomeWifilistViewBinding extends ItemListBinding {
    @Nullable
    public static final IncludedLayouts mIncludes = null;
    @Nullable
    public static final SparseIntArray mViewsWithIds = new SparseIntArray();

    static {
        // Slot 1 is the RecyclerView handed to the base constructor, and slot 0 is the root.
        mViewsWithIds.put(R.id.recycler_view, 1);
    }

    @Nullable
    public WifiListHolder items;
    public long mDirtyFlags = -1;

    public HomeWifilistViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 2 is the root at index 0 plus the mapped RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, mIncludes, mViewsWithIds));
    }

    public HomeWifilistViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is the root itself, so the layout's root must be a ConstraintLayout or this
        // cast throws ClassCastException. The 0 means no local observable slots.
        super(bindingComponent, root, 0, (RecyclerView) bindings[1], (ConstraintLayout) bindings[0]);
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
     * Only id 7 is accepted, as the WifiListHolder. Other ids return false, and a wrong type
     * throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (7 == variableId) {
            setItems((WifiListHolder) variable);
            return true;
        }
        return false;
    }

    /**
     * Overrides the ItemListBinding setter, so a caller holding the base type also reaches this
     * field and this rebind path.
     */
    @Override
    public void setItems(@Nullable WifiListHolder items) {
        this.items = items;
        // The flag is set under the monitor that hasPendingBindings and executeBindings share.
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(7);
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
