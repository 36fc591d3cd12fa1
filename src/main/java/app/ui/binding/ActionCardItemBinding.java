/*
 * Binds the action card layout in three steps: it locates the sixteen views, hands them to
 * ActionCardBinding, and wires the action button to a listener that calls back into onItemClick.
 * Its state is a dirty-flag word guarded by this. Bit 1 marks a new handler and bit 2 a full
 * invalidation, and executeBindings consumes and clears the word. The listener is attached only on
 * full invalidation. The handler is read at click time, so changing it needs no rebind of the
 * button.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.listener.PositionClickListener;
import app.tools.feature.QuickAccelerateHandler;

public class ActionCardItemBinding extends ActionCardBinding implements PositionClickListener.ItemClickCallback {
    @Nullable
    public final View.OnClickListener mCallback1;
    @Nullable
    public static final IncludedLayouts mIncludes = null;
    @Nullable
    public static final SparseIntArray mViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1 with every bit set; the constructor's invalidateAll then replaces it with 2.
     */
    public long mDirtyFlags = -1;

    // View id -> index in the mapped bindings array
    static {
        mViewsWithIds.put(2131231252, 2);
        mViewsWithIds.put(2131231257, 3);
        mViewsWithIds.put(2131231398, 4);
        mViewsWithIds.put(2131232004, 5);
        mViewsWithIds.put(2131231150, 6);
        mViewsWithIds.put(2131231151, 7);
        mViewsWithIds.put(2131230950, 8);
        mViewsWithIds.put(2131231014, 9);
        mViewsWithIds.put(2131231508, 10);
        mViewsWithIds.put(2131231352, 11);
        mViewsWithIds.put(2131231258, 12);
        mViewsWithIds.put(androidx.work.R.id.title, 13);
        mViewsWithIds.put(2131231591, 14);
        mViewsWithIds.put(2131231399, 15);
    }

    public ActionCardItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses sixteen slots. Indices 2 to 15 are found through the id table; 0 and 1 are not
        // listed there and come from tagged views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, mIncludes, mViewsWithIds));
    }

    public ActionCardItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 0 is the root and becomes container, and index 1 becomes actionButton. These are
        // the two views whose tags are cleared next.
        super(bindingComponent, root, 0, (ImageView) bindings[8], (LinearLayout) bindings[9], (FrameLayout) bindings[0], (AppCompatButton) bindings[1], (ImageView) bindings[6], (View) bindings[7], (ViewSwitcher) bindings[2], (ConstraintLayout) bindings[3], (ConstraintLayout) bindings[12], (TextView) bindings[11], (ConstraintLayout) bindings[4], (Button) bindings[15], (TextView) bindings[10], (TextView) bindings[14], (TextView) bindings[13], (TextView) bindings[5]);
        this.container.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root);
        // This is the only click listener, so onItemClick does not check the number it is given.
        this.mCallback1 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 7 is accepted and any other id returns false. A value that is not a
        // QuickAccelerateHandler fails the cast with ClassCastException.
        if (7 != variableId) {
            return false;
        }
        setItem((QuickAccelerateHandler) variable);
        return true;
    }

    @Override
    public void setItem(@Nullable QuickAccelerateHandler Item) {
        this.item = Item;
        synchronized (this) {
            // Example: with flags at 0 this sets 1. executeBindings then sees 2 & 1 == 0 and
            // leaves the listener as it is.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Bit 2 is set only by invalidateAll. The listener is therefore attached at the first bind
        // and again after each full invalidation.
        if ((2 & dirtyFlags) != 0) {
            this.actionButton.setOnClickListener(this.mCallback1);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        QuickAccelerateHandler item = this.item;
        boolean hasItem = true;
        // A tap before setItem, or after setItem(null), is ignored instead of throwing.
        if (item == null) {
            hasItem = false;
        }
        if (hasItem) {
            item.onAccelerateClick(view);
        }
    }
}
