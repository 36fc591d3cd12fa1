/*
 * Maps the speed result layout's single tagged FrameLayout into adContainer and holds no data.
 * mapBindings fills a two-slot array, with the root in slot 0 and ad_container in slot 1.
 * setVariable refuses every id and executeBindings only clears the dirty bits. A rebind therefore
 * leaves the container's children as other code placed them.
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

/**
 * Binding for activity_test_speed_detail.xml: the speed result page; the result page base adds its native ad to adContainer.
 */
public class ActivityTestSpeedDetailBinding extends ViewDataBinding {
    @Nullable
    public static final IncludedLayouts mIncludes = null;
    @Nullable
    public static final SparseIntArray mViewsWithIds = new SparseIntArray();

    static {
        // Slot 1 must stay in step with the FrameLayout cast in the second constructor and with
        // the array size 2.
        mViewsWithIds.put(R.id.ad_container, 1);
    }

    @NonNull
    public final FrameLayout adContainer;
    /**
     * The value -1 marks all bits dirty until the constructor's invalidateAll sets bit 1.
     */
    public long mDirtyFlags = -1;

    public ActivityTestSpeedDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, mIncludes, mViewsWithIds));
    }

    public ActivityTestSpeedDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.adContainer = (FrameLayout) bindings[1];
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
        // No variables are declared for this layout, so every id returns false.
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
