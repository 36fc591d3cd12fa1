/*
 * Holds a typed reference to the debug layout's one id view and runs the data-binding rebind
 * cycle, though there are no variables or observed fields. The public constructor has mapBindings
 * walk the inflated tree into a two-slot array. The array constructor then casts slot 1 into
 * pathText and tags the root. A rebind pass only clears the dirty flag, because no view is set by
 * an expression.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valmelor.android.wifiassit.R;

/**
 * Binding for fragment_debug.xml: a debug console tab and its route path.
 */
public class FragmentDebugBinding extends ViewDataBinding {
    @Nullable
    public static final IncludedLayouts mIncludes = null;
    @Nullable
    public static final SparseIntArray mViewsWithIds = new SparseIntArray();

    static {
        // The 1 is the array slot that the array constructor reads for pathText, and slot 0 holds
        // the root. Changing one side without the other casts the wrong view.
        mViewsWithIds.put(R.id.path_text, 1);
    }

    @NonNull
    public final TextView pathText;
    /**
     * Starting at -1 sets every bit, so the binding reports pending work until invalidateAll
     * narrows the flag to the single bit 1.
     */
    public long mDirtyFlags = -1;

    public FragmentDebugBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, mIncludes, mViewsWithIds));
    }

    public FragmentDebugBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.pathText = (TextView) bindings[1];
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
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
