/*
 * Maps the charging layout's views into fields and keeps two texts in step with the
 * BatteryViewModel's power and charge LiveData. setViewModel or setVariable stores the model and
 * requests a rebind. executeBindings then registers both LiveData objects as local fields, so each
 * new value comes back through onFieldChange and triggers another full rebind. The buttons and the
 * ad container are only exposed, never bound.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.airbnb.lottie.LottieAnimationView;
import com.valmelor.android.wifiassit.R;

import lib.wifi.app.assist.viewmodel.BatteryViewModel;

/**
 * Binding for activity_battery.xml: the charging page; shows the view model's battery level and charge time.
 */
public class ActivityBatteryBinding extends ViewDataBinding {
    @Nullable
    public static final IncludedLayouts mIncludes = null;
    @Nullable
    public static final SparseIntArray mViewsWithIds = new SparseIntArray();

    static {
        // Each layout id maps to its slot in the bindings array. Slot 0 is kept for the root, so
        // 11 views plus the root give the 12 that mapBindings is asked for.
        mViewsWithIds.put(R.id.close_button, 1);
        mViewsWithIds.put(R.id.battery_animation, 2);
        mViewsWithIds.put(R.id.power_text, 3);
        mViewsWithIds.put(R.id.charge_text, 4);
        mViewsWithIds.put(R.id.safe_button, 5);
        mViewsWithIds.put(R.id.speed_button, 6);
        mViewsWithIds.put(R.id.cool_button, 7);
        mViewsWithIds.put(R.id.clean_button, 8);
        mViewsWithIds.put(R.id.deep_clean_button, 9);
        mViewsWithIds.put(R.id.ad_container, 10);
        mViewsWithIds.put(R.id.rub_net_button, 11);
    }

    @NonNull
    public final View closeButton;
    @NonNull
    public final LottieAnimationView batteryAnimation;
    @NonNull
    public final TextView powerText;
    @NonNull
    public final TextView chargeText;
    @NonNull
    public final View safeButton;
    @NonNull
    public final View speedButton;
    @NonNull
    public final View coolButton;
    @NonNull
    public final View cleanButton;
    @NonNull
    public final View deepCleanButton;
    @NonNull
    public final View rubNetButton;
    @NonNull
    public final FrameLayout adContainer;
    @Nullable
    public BatteryViewModel viewModel;
    public long mDirtyFlags = -1;

    public ActivityBatteryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, mIncludes, mViewsWithIds));
    }

    public ActivityBatteryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, one for each LiveData that executeBindings registers. The registration
        // indexes 0 and 1 used below must stay under this count.
        super(bindingComponent, root, 2);
        this.closeButton = (View) bindings[1];
        this.batteryAnimation = (LottieAnimationView) bindings[2];
        this.powerText = (TextView) bindings[3];
        this.chargeText = (TextView) bindings[4];
        this.safeButton = (View) bindings[5];
        this.speedButton = (View) bindings[6];
        this.coolButton = (View) bindings[7];
        this.cleanButton = (View) bindings[8];
        this.deepCleanButton = (View) bindings[9];
        this.adContainer = (FrameLayout) bindings[10];
        this.rubNetButton = (View) bindings[11];
        // Clearing the root tag and then calling setRootTag marks the root view as belonging to
        // this binding. invalidateAll then schedules the first bind.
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
        // 18 is the same id that setViewModel reports through notifyPropertyChanged. Any other id
        // returns false, which means the variable is not used by this layout.
        if (18 == variableId) {
            setViewModel((BatteryViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable BatteryViewModel viewModel) {
        // The texts change only on the next scheduled bind, not in this call. A null model is
        // allowed and leaves both texts empty after that bind.
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each observed LiveData is one local field: a new value rebinds.
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Both localFieldId and fieldId are ignored, so a change in either LiveData rebinds both
        // texts. Returning true reports the change as handled.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the read, not after. A LiveData change that arrives during
            // the bind sets them again and leads to another pass instead of being lost.
            this.mDirtyFlags = 0;
        }
        // The field is read once into a local, so both lookups use the same model even if
        // setViewModel runs meanwhile.
        BatteryViewModel viewModel = this.viewModel;
        LiveData<String> powerText = viewModel == null ? null : viewModel.getPowerText();
        // Registering slot 0 with the current LiveData makes its later changes call onFieldChange.
        // With a null model, null is passed, the slot is cleared and the text is set to null.
        updateLiveDataRegistration(0, powerText);
        this.powerText.setText(powerText == null ? null : powerText.getValue());
        LiveData<String> chargeText = viewModel == null ? null : viewModel.getChargeText();
        updateLiveDataRegistration(1, chargeText);
        this.chargeText.setText(chargeText == null ? null : chargeText.getValue());
    }
}
