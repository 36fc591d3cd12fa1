/*
 * Maps the main page's three tab views into fields and declares no variables or observed fields,
 * so a bind only clears the dirty flag. inflate is the entry point that creates this binding from
 * activity_main through DataBindingUtil. The page code then uses the tab fields to switch content.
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

/**
 * Binding for activity_main.xml: the main page: the tab container and the tab bar.
 */
public class ActivityMainBinding extends ViewDataBinding {
    @Nullable
    public static final IncludedLayouts mIncludes = null;
    @Nullable
    public static final SparseIntArray mViewsWithIds = new SparseIntArray();

    static {
        // The three tabs take slots 1 to 3 after the root at slot 0, which gives the 4 used by
        // mapBindings.
        mViewsWithIds.put(R.id.tab_wifi, 1);
        mViewsWithIds.put(R.id.tab_news, 2);
        mViewsWithIds.put(R.id.tab_novel, 3);
    }

    @NonNull
    public final View tabWifi;
    @NonNull
    public final View tabNews;
    @NonNull
    public final View tabNovel;
    public long mDirtyFlags = -1;

    public ActivityMainBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No includes, so null is passed for them, and only the id map fills the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, mIncludes, mViewsWithIds));
    }

    public ActivityMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tabWifi = (View) bindings[1];
        this.tabNews = (View) bindings[2];
        this.tabNovel = (View) bindings[3];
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
            // There are no bound expressions, so the tab views keep whatever state the page code
            // gives them.
            this.mDirtyFlags = 0;
        }
    }

    /**
     * Inflates with a null parent and attachToParent false, so the returned binding's root is
     * detached and the caller must attach or set it as content itself.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_main, null, false);
    }
}
