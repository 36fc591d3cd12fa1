/*
 * Data-binding class for a layout with one looked-up view, the Lottie animation. It has no
 * variables, so a binding pass only clears its dirty flag. The public constructor collects the
 * layout's views with mapBindings, and the second constructor stores them and schedules a first
 * binding pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.valmelor.android.wifiassit.R;

/**
 * Binding for include_rubnet_animal.xml: the connected-devices page's scan animation.
 */
public class IncludeRubnetAnimalBinding extends ViewDataBinding {
    @Nullable
    public static final SparseIntArray mViewsWithIds = new SparseIntArray();

    static {
        // The value 1 is the slot in the bindings array where mapBindings puts the view with this
        // id.
        mViewsWithIds.put(R.id.anim_view, 1);
    }

    @NonNull
    public final LottieAnimationView animView;
    public long mDirtyFlags = -1;

    public IncludeRubnetAnimalBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are used: slot 0 for the root and slot 1 for anim_view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, mViewsWithIds));
    }

    public IncludeRubnetAnimalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.animView = (LottieAnimationView) bindings[1];
        // Clears the root's layout tag before setRootTag stores this binding on it, so the root
        // view can later be mapped back to this binding.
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
