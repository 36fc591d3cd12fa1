/*
 * Binds a StateModel's title into a title bar. setBar stores the model and requests a rebind, and
 * the binding pass copies getTitle into the title text. The container, background and back icon
 * are exposed as found views and receive no data.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valmelor.android.wifiassit.R;

import app.tools.core.ui.model.StateModel;

/**
 * Binding for title_bar.xml: a page's title bar; shows the bar's title.
 */
public class TitleBarBinding extends ViewDataBinding {
    @Nullable
    public static final IncludedLayouts mIncludes = null;
    @Nullable
    public static final SparseIntArray mViewsWithIds = new SparseIntArray();

    static {
        mViewsWithIds.put(R.id.toolbar_bg, 1);
        mViewsWithIds.put(R.id.back_icon, 2);
        mViewsWithIds.put(R.id.title_view, 3);
    }

    @NonNull
    public final FrameLayout container;
    @NonNull
    public final View toolbarBg;
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final TextView titleView;
    @Nullable
    public StateModel bar;
    public long mDirtyFlags = -1;

    public TitleBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the container root at 0 and the three mapped views at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, mIncludes, mViewsWithIds));
    }

    public TitleBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The root itself is kept and cast to FrameLayout, so the layout's root must be a
        // FrameLayout.
        this.container = (FrameLayout) bindings[0];
        this.toolbarBg = (View) bindings[1];
        this.backIcon = (ImageView) bindings[2];
        this.titleView = (TextView) bindings[3];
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
        // Id 1 is the only variable id accepted; the cast fails for a value that is not a
        // StateModel.
        if (1 == variableId) {
            setBar((StateModel) variable);
            return true;
        }
        return false;
    }

    public void setBar(@Nullable StateModel bar) {
        this.bar = bar;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Notifies listeners of id 1 before requesting the rebind that will apply the new model.
        notifyPropertyChanged(1);
        super.requestRebind();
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
        // With no model the title is left as it was, so setting bar to null does not clear the
        // text.
        if (this.bar != null) {
            this.titleView.setText(this.bar.getTitle());
        }
    }
}
