/*
 * Exposes the clean animation layout's Lottie view and status text as fields and binds no data.
 * mapBindings fills a three-slot array, with the root in slot 0, anim_view in slot 1 and
 * status_text in slot 2. setVariable refuses every id and executeBindings only clears the dirty
 * bits. So the animation and the text are driven only by code that uses these fields.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.valmelor.android.wifiassit.R;

/**
 * Binding for activity_rubish.xml: the clean animation page.
 */
public class ActivityRubishBinding extends ViewDataBinding {
    @Nullable
    public static final IncludedLayouts mIncludes = null;
    @Nullable
    public static final SparseIntArray mViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 and 2 must match the casts in the second constructor and fit within the array
        // size 3.
        mViewsWithIds.put(R.id.anim_view, 1);
        mViewsWithIds.put(R.id.status_text, 2);
    }

    @NonNull
    public final LottieAnimationView animView;
    @NonNull
    public final TextView statusText;
    /**
     * The value -1 marks all bits dirty until the constructor's invalidateAll sets bit 1.
     */
    public long mDirtyFlags = -1;

    public ActivityRubishBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, mIncludes, mViewsWithIds));
    }

    public ActivityRubishBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.animView = (LottieAnimationView) bindings[1];
        this.statusText = (TextView) bindings[2];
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
        // The layout declares no variables, so every id returns false.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the bits is the whole pass. No view is written, so the text keeps whatever
        // other code set.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
