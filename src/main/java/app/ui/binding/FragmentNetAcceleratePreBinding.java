/*
 * Wraps the acceleration start layout's root in a binding with no variables, id views or observed
 * fields. inflate builds it through DataBindingUtil. The public constructor maps a one-slot array
 * holding only the root, and each rebind pass just resets the dirty flag.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valmelor.android.wifiassit.R;

/**
 * Binding for fragment_net_accelerate_pre.xml: the acceleration start step.
 */
public class FragmentNetAcceleratePreBinding extends ViewDataBinding {
    public long mDirtyFlags = -1;

    public FragmentNetAcceleratePreBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    public FragmentNetAcceleratePreBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Clears the tag that mapBindings consumed, then setRootTag stores this binding on the
        // root for later lookup from the view.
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

    @NonNull
    public static FragmentNetAcceleratePreBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false leaves the root's layout_ attributes unresolved
        // until the caller places the view in a container.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_net_accelerate_pre, null, false);
    }
}
