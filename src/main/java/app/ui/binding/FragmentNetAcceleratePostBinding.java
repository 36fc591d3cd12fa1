/*
 * Gives typed access to the acceleration result layout's four id views and has no variables or
 * observed fields. The static inflate goes through DataBindingUtil, which calls the public
 * constructor. mapBindings fills a five-slot array with the root at 0, and the array constructor
 * casts slots 1 to 4 into the fields. Each rebind request ends in executeBindings, which only
 * resets the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valmelor.android.wifiassit.R;

/**
 * Binding for fragment_net_accelerate_post.xml: the acceleration result step.
 */
public class FragmentNetAcceleratePostBinding extends ViewDataBinding {
    @Nullable
    public static final IncludedLayouts mIncludes = null;
    @Nullable
    public static final SparseIntArray mViewsWithIds = new SparseIntArray();

    static {
        // Each number is the array slot the matching field is cast from in the array constructor,
        // so a mismatch casts the wrong view or throws ClassCastException.
        mViewsWithIds.put(R.id.score_text, 1);
        mViewsWithIds.put(R.id.loading_view, 2);
        mViewsWithIds.put(R.id.news_entry, 3);
        mViewsWithIds.put(R.id.ad_container, 4);
    }

    @NonNull
    public final TextView scoreText;
    @NonNull
    public final View loadingView;
    @NonNull
    public final View newsEntry;
    @NonNull
    public final FrameLayout adContainer;
    public long mDirtyFlags = -1;

    public FragmentNetAcceleratePostBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 5 is the root at index 0 plus the four mapped views at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, mIncludes, mViewsWithIds));
    }

    public FragmentNetAcceleratePostBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.scoreText = (TextView) bindings[1];
        this.loadingView = (View) bindings[2];
        this.newsEntry = (View) bindings[3];
        // The cast throws ClassCastException unless ad_container is a FrameLayout in the layout.
        this.adContainer = (FrameLayout) bindings[4];
        root.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind so that the first executeBindings runs
        // after construction.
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
    public static FragmentNetAcceleratePostBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attach, no parent resolves the root's layout_ attributes, so
        // they take effect only once the caller adds the view to a container.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_net_accelerate_post, null, false);
    }
}
