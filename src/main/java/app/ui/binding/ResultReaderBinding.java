/*
 * Holds the ten views of a result page that mapBindings finds by id, and binds no data of its own.
 * It has no variables, so each binding pass only clears the dirty flag, and the views are filled
 * by whoever holds the public fields.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valmelor.android.wifiassit.R;

/**
 * Binding for result_reader.xml: the result page of BaseAdResultActivity.
 */
public class ResultReaderBinding extends ViewDataBinding {
    /**
     * Null, because the layout has no included layouts to map.
     */
    @Nullable
    public static final IncludedLayouts mIncludes = null;
    @Nullable
    public static final SparseIntArray mViewsWithIds = new SparseIntArray();

    static {
        // Each id's value is its slot in the bindings array; the constructor reads slots 1 to 10
        // in this same order.
        mViewsWithIds.put(R.id.result_back, 1);
        mViewsWithIds.put(R.id.result_title, 2);
        mViewsWithIds.put(R.id.result_header_icon, 3);
        mViewsWithIds.put(R.id.result_main_text, 4);
        mViewsWithIds.put(R.id.result_summary, 5);
        mViewsWithIds.put(R.id.result_description, 6);
        mViewsWithIds.put(R.id.result_body_icon, 7);
        mViewsWithIds.put(R.id.result_subtitle, 8);
        mViewsWithIds.put(R.id.result_action, 9);
        mViewsWithIds.put(R.id.ad_container, 10);
    }

    @NonNull
    public final TextView backIcon;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView headerIcon;
    @NonNull
    public final TextView mainText;
    @NonNull
    public final TextView summaryText;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final ImageView bodyIcon;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final FrameLayout adContainer;
    public long mDirtyFlags = -1;

    public ResultReaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: slot 0 for the root, which gets no field, and slots 1 to 10 for the mapped
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, mIncludes, mViewsWithIds));
    }

    public ResultReaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast must match the view type in the layout; a mismatch fails here with a
        // ClassCastException when the binding is created.
        this.backIcon = (TextView) bindings[1];
        this.titleText = (TextView) bindings[2];
        this.headerIcon = (ImageView) bindings[3];
        this.mainText = (TextView) bindings[4];
        this.summaryText = (TextView) bindings[5];
        this.descriptionText = (TextView) bindings[6];
        this.bodyIcon = (ImageView) bindings[7];
        this.subtitleText = (TextView) bindings[8];
        this.actionButton = (Button) bindings[9];
        this.adContainer = (FrameLayout) bindings[10];
        // Drops the root's tag so setRootTag can store this binding there instead.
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
            // Stays true from construction until the first pass runs, since invalidateAll set the
            // flag to 1.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so every id is refused.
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
