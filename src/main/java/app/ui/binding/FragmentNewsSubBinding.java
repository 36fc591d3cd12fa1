/*
 * Exposes the news channel layout's one id view, a RefreshAndLoadMoreView, with no variables or
 * observed fields. inflate goes through DataBindingUtil to the public constructor, which maps a
 * two-slot array with the root at 0. The array constructor then casts slot 1 into refreshView. A
 * rebind pass only resets the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valmelor.android.wifiassit.R;
import com.valmelor.android.wifiassit.baidumobads.RefreshAndLoadMoreView;

/**
 * Binding for fragment_news_sub.xml: one news channel's list.
 */
public class FragmentNewsSubBinding extends ViewDataBinding {
    @Nullable
    public static final IncludedLayouts mIncludes = null;
    @Nullable
    public static final SparseIntArray mViewsWithIds = new SparseIntArray();

    static {
        // The 1 is the slot read for refreshView in the array constructor, and slot 0 is the root.
        mViewsWithIds.put(R.id.refresh_view, 1);
    }

    @NonNull
    public final RefreshAndLoadMoreView refreshView;
    public long mDirtyFlags = -1;

    public FragmentNewsSubBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, mIncludes, mViewsWithIds));
    }

    public FragmentNewsSubBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Throws ClassCastException unless refresh_view in the layout is a RefreshAndLoadMoreView.
        this.refreshView = (RefreshAndLoadMoreView) bindings[1];
        root.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and schedules a rebind, which clears it.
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
    public static FragmentNewsSubBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attach, the root's layout_ attributes stay unresolved until the
        // caller adds the view to a container.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_news_sub, null, false);
    }
}
