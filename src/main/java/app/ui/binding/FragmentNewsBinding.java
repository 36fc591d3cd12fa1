/*
 * Gives typed access to the news host layout's tab layout and view pager, with no variables or
 * observed fields. The public constructor maps a three-slot array, root at 0, and the array
 * constructor casts slots 1 and 2. inflate lets the caller choose the parent and whether to
 * attach. A rebind pass only resets the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.valmelor.android.wifiassit.R;

/**
 * Binding for fragment_news.xml: the news tab host, channel tabs over their pages.
 */
public class FragmentNewsBinding extends ViewDataBinding {
    @Nullable
    public static final IncludedLayouts mIncludes = null;
    @Nullable
    public static final SparseIntArray mViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 and 2 must match the indices cast in the array constructor. A mismatch throws
        // ClassCastException, since the two types differ.
        mViewsWithIds.put(R.id.tab_layout, 1);
        mViewsWithIds.put(R.id.view_pager, 2);
    }

    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager2 viewPager;
    /**
     * Starting at -1 sets all bits, so the binding is pending until invalidateAll sets it to 1.
     */
    public long mDirtyFlags = -1;

    public FragmentNewsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, mIncludes, mViewsWithIds));
    }

    public FragmentNewsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tabLayout = (TabLayout) bindings[1];
        this.viewPager = (ViewPager2) bindings[2];
        root.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and schedules executeBindings, which clears it.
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
    public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The caller's container is passed through, so the root's layout_ attributes are resolved
        // against it. With attachToRoot true the view is also added to that container.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_news, root, attachToRoot);
    }
}
