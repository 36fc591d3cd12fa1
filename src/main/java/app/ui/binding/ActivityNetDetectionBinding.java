/*
 * Binds the network detection screen's eighteen tagged views into the fields of MainScreenBinding
 * and stores the settings and account models it is given. mapBindings fills a nineteen-slot array
 * with the root in slot 0. The constructor passes the slots to the parent in the parent's
 * parameter order, not in slot order. Both setters mark the binding dirty and request a rebind.
 * executeBindings only clears the flags, so neither model is written to any view by this class.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.valmelor.android.wifiassit.R;

import app.tools.core.ui.account.data.AccountModel;
import app.tools.core.ui.model.SettingsModel;

/**
 * Binding for activity_net_detection.xml: the network detection page.
 */
public class ActivityNetDetectionBinding extends MainScreenBinding {
    /**
     * The layout has no include tags, so mapBindings gets no include table.
     */
    @Nullable
    public static final IncludedLayouts mIncludes = null;
    @Nullable
    public static final SparseIntArray mViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers must match the indices cast in the second constructor. Adding a view means
        // raising the array size 19 as well.
        mViewsWithIds.put(R.id.back_button, 1);
        mViewsWithIds.put(R.id.main_layout, 2);
        mViewsWithIds.put(R.id.loader, 3);
        mViewsWithIds.put(R.id.badge_text, 4);
        mViewsWithIds.put(R.id.content_layout, 5);
        mViewsWithIds.put(R.id.leading_icon, 6);
        mViewsWithIds.put(R.id.headline, 7);
        mViewsWithIds.put(R.id.trailing_icon, 8);
        mViewsWithIds.put(R.id.subheadline, 9);
        mViewsWithIds.put(R.id.avatar, 10);
        mViewsWithIds.put(R.id.label_one, 11);
        mViewsWithIds.put(R.id.close_icon, 12);
        mViewsWithIds.put(R.id.label_two, 13);
        mViewsWithIds.put(R.id.share_icon, 14);
        mViewsWithIds.put(R.id.value_text, 15);
        mViewsWithIds.put(R.id.edit_icon, 16);
        mViewsWithIds.put(R.id.footnote, 17);
        mViewsWithIds.put(R.id.footer_layout, 18);
    }

    /**
     * The value -1 marks everything dirty until the constructor's invalidateAll narrows it to bit
     * 1.
     */
    public long mDirtyFlags = -1;

    public ActivityNetDetectionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, mIncludes, mViewsWithIds));
    }

    public ActivityNetDetectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow MainScreenBinding's parameter order. For example, slot 5
        // (content_layout) is passed before slot 2 (main_layout), and badge_text from slot 4 comes
        // last, so reordering slots here silently swaps views of the same type.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (LinearLayout) bindings[5], (ConstraintLayout) bindings[2], (ImageView) bindings[6], (ImageView) bindings[12], (ImageView) bindings[8], (ImageView) bindings[10], (ImageView) bindings[14], (ImageView) bindings[16], (LottieAnimationView) bindings[3], (TextView) bindings[7], (TextView) bindings[9], (TextView) bindings[11], (TextView) bindings[13], (TextView) bindings[15], (TextView) bindings[17], (RelativeLayout) bindings[18], (TextView) bindings[4]);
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
        // Ids 10 and 21 are the same ones the setters send through notifyPropertyChanged. Any
        // other id returns false.
        if (10 == variableId) {
            setSettingsModel((SettingsModel) variable);
            return true;
        }
        if (21 == variableId) {
            setAccountModel((AccountModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setSettingsModel(@Nullable SettingsModel settingsModel) {
        // The settingsModel field is inherited from MainScreenBinding, and nothing in this class
        // reads it back.
        this.settingsModel = settingsModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setAccountModel(@Nullable AccountModel accountModel) {
        // Stored in the inherited field. As with settingsModel, the rebind this requests writes
        // nothing from it.
        this.accountModel = accountModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only resets the dirty bits. With no observed fields, hasPendingBindings turns false
        // after this and stays false until a setter or invalidateAll runs.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
