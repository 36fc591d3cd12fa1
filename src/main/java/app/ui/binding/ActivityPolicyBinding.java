/*
 * Holds only the root view of its layout. mapBindings fills a one-slot array, setVariable refuses
 * every id, and each rebind just clears the dirty flag set by invalidateAll.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for activity_policy.xml: no view of it is used yet.
 */
public class ActivityPolicyBinding extends ViewDataBinding {
    public long mDirtyFlags = -1;

    public ActivityPolicyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A one-slot array holds just the root. With no tagged views or includes, both tables are
        // passed as null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    public ActivityPolicyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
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
        // No variables exist, so any id returns false and the value is ignored.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing is bound, so clearing the flag is the whole pass and hasPendingBindings then
        // reports false.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
