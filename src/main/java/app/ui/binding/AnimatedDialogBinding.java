/*
 * Binds an animated dialog layout whose root is a LinearLayout and whose only data is a
 * StateModel. setState registers the model as observed field 0, so the model's change
 * notifications arrive in onFieldChange and mark the binding dirty. executeBindings then copies
 * the model's title into the title view. Dirty bits are guarded by this: bit 1 means the state or
 * its content changed, and bit 2 means full invalidation.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import app.tools.core.ui.model.StateModel;

public class AnimatedDialogBinding extends AnimatedPanelBinding {
    @Nullable
    public static final IncludedLayouts mIncludes = null;
    @Nullable
    public static final SparseIntArray mViewsWithIds = new SparseIntArray();
    /**
     * Holds -1 only until the constructor's invalidateAll sets it to 2.
     */
    public long mDirtyFlags = -1;
    @NonNull
    public final LinearLayout mboundView0;
    @Nullable
    public StateModel state;

    // View id -> index in the mapped bindings array
    static {
        mViewsWithIds.put(2131231669, 1);
        mViewsWithIds.put(2131230930, 2);
        mViewsWithIds.put(2131231670, 3);
        mViewsWithIds.put(2131231990, 4);
        mViewsWithIds.put(2131231992, 5);
        mViewsWithIds.put(2131231679, 6);
        mViewsWithIds.put(2131231354, 7);
        mViewsWithIds.put(2131231199, 8);
        mViewsWithIds.put(2131232004, 9);
        mViewsWithIds.put(2131232003, 10);
        mViewsWithIds.put(2131231198, 11);
        mViewsWithIds.put(2131231013, 12);
        mViewsWithIds.put(2131231996, 13);
        mViewsWithIds.put(2131231248, 14);
        mViewsWithIds.put(2131230998, 15);
    }

    public AnimatedDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses sixteen slots. Index 0 is the root, found by tag, and indices 1 to 15 come from the
        // id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, mIncludes, mViewsWithIds));
    }

    public AnimatedDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The localFieldCount of 1 reserves the observer slot that setState uses.
        // AnimatedPanelBinding assigns views by parameter position, so bindings[11] becomes title
        // and bindings[15] becomes subtitle.
        super(bindingComponent, root, 1, (ImageView) bindings[2], (TextView) bindings[15], (Button) bindings[12], (TextView) bindings[11], (Button) bindings[8], (LottieAnimationView) bindings[14], (TextView) bindings[7], (ConstraintLayout) bindings[1], (TextView) bindings[3], (LinearLayout) bindings[6], (LinearLayout) bindings[5], (ViewSwitcher) bindings[4], (ConstraintLayout) bindings[13], (TextView) bindings[10], (TextView) bindings[9]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        if (15 != variableId) {
            return false;
        }
        setState((StateModel) variable);
        return true;
    }

    @Override
    public void setState(@Nullable StateModel State) {
        // Moves the observer in slot 0 from any previous model to this one. With null, slot 0 is
        // left unobserved.
        updateRegistration(0, State);
        this.state = State;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    public final boolean onStateChanged(StateModel State, int fieldId) {
        // Only a change reported with field id 0 marks the binding dirty. Any other id returns
        // false and requests no rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field, so changes reported for any other slot are ignored.
        if (localFieldId != 0) {
            return false;
        }
        return onStateChanged((StateModel) object, fieldId);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The page title comes from the state.
        if ((dirtyFlags & 3) != 0 && this.state != null) {
            this.title.setText(this.state.getTitle());
        }
    }
}
