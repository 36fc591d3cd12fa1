/*
 * Binds a deep-clean detail layout: an included title bar, an empty-state text, a RecyclerView for
 * the file list, a delete button and an ad container. It declares no variables and observes
 * nothing. Its own bind only clears the flag and runs the title bar's bindings, so the list
 * contents, the empty state and the button state are all driven by the page code through these
 * fields.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valmelor.android.wifiassit.R;

/**
 * Binding for activity_deep_clean_detail.xml: a deep-clean category's files, with the delete button.
 */
public class ActivityDeepCleanDetailBinding extends ViewDataBinding {
    @Nullable
    public static final IncludedLayouts mIncludes = new IncludedLayouts(6);
    @Nullable
    public static final SparseIntArray mViewsWithIds = new SparseIntArray();

    static {
        // The title bar takes slot 1, and the four ids below take slots 2 to 5. With the root,
        // that makes the 6 used for IncludedLayouts and mapBindings.
        mIncludes.setIncludes(0, new String[] {"title_bar"}, new int[] {1}, new int[] {R.layout.title_bar});
        mViewsWithIds.put(R.id.empty_text, 2);
        mViewsWithIds.put(R.id.file_list, 3);
        mViewsWithIds.put(R.id.delete_button, 4);
        mViewsWithIds.put(R.id.ad_container, 5);
    }

    @NonNull
    public final TitleBarBinding toolbar;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final RecyclerView fileList;
    @NonNull
    public final Button deleteButton;
    @NonNull
    public final FrameLayout adContainer;
    public long mDirtyFlags = -1;

    public ActivityDeepCleanDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, mIncludes, mViewsWithIds));
    }

    public ActivityDeepCleanDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: no LiveData or observable is watched here, so onFieldChange always
        // returns false.
        super(bindingComponent, root, 0);
        this.toolbar = (TitleBarBinding) bindings[1];
        this.emptyText = (TextView) bindings[2];
        this.fileList = (RecyclerView) bindings[3];
        this.deleteButton = (Button) bindings[4];
        this.adContainer = (FrameLayout) bindings[5];
        // Links the included title bar to this binding, so its pending bindings are run from
        // executeBindings below.
        setContainedBinding(this.toolbar);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Passing invalidation on to the toolbar means a full refresh of this page also rebinds
        // the header.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while either this binding or the toolbar still has work, so a caller waiting on
            // pending bindings covers both.
            return this.mDirtyFlags != 0 || toolbar.hasPendingBindings();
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
        // This layout binds nothing itself, so this call is the only work a bind does after the
        // flag is cleared.
        executeBindingsOn(toolbar);
    }
}
