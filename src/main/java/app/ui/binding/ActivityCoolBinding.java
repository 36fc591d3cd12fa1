/*
 * Binds the cooling page, which has an included title bar and three plain views, and declares no
 * variables or observed fields. Every invalidation and pending check is passed on to the title bar
 * binding, and a bind only runs the title bar's pending bindings.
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
 * Binding for activity_cool.xml: the cooling animation page.
 */
public class ActivityCoolBinding extends ViewDataBinding {
    @Nullable
    public static final IncludedLayouts mIncludes = new IncludedLayouts(5);
    @Nullable
    public static final SparseIntArray mViewsWithIds = new SparseIntArray();

    static {
        // The title_bar include takes slot 1 of the root layout at index 0, and the other three
        // ids take slots 2 to 4, which is the 5 used for IncludedLayouts and mapBindings.
        mIncludes.setIncludes(0, new String[] {"title_bar"}, new int[] {1}, new int[] {R.layout.title_bar});
        mViewsWithIds.put(R.id.bg_layout, 2);
        mViewsWithIds.put(R.id.anim_view, 3);
        mViewsWithIds.put(R.id.status_text, 4);
    }

    @NonNull
    public final TitleBarBinding header;
    @NonNull
    public final View bgLayout;
    @NonNull
    public final LottieAnimationView animView;
    @NonNull
    public final TextView statusText;
    public long mDirtyFlags = -1;

    public ActivityCoolBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, mIncludes, mViewsWithIds));
    }

    public ActivityCoolBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.header = (TitleBarBinding) bindings[1];
        this.bgLayout = (View) bindings[2];
        this.animView = (LottieAnimationView) bindings[3];
        this.statusText = (TextView) bindings[4];
        // Links the included title bar to this binding as its container, so the title bar's
        // bindings run from this binding's executeBindings.
        setContainedBinding(this.header);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Invalidating the title bar as well means a full refresh of this page also redraws the
        // header.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The page stays pending while the title bar has pending work, even after this
            // binding's own flag is cleared.
            return this.mDirtyFlags != 0 || header.hasPendingBindings();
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
        // This layout has nothing of its own to bind, so a bind just flushes the title bar's
        // pending bindings.
        executeBindingsOn(header);
    }
}
