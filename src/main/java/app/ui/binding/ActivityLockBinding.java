/*
 * Binds the lock-screen layout's scroll container, clock texts, pulse view and percent text, and
 * keeps the time, date and percent texts in step with three LiveData values from the
 * LockViewModel. setViewModel or setVariable stores the model and requests a rebind.
 * executeBindings registers each LiveData in its own local-field slot and writes its current
 * value, and any later change comes back through onFieldChange to rebind all three texts.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.valmelor.android.wifiassit.R;
import com.valmelor.android.wifiassit.weight.MScrollBackLayout;
import com.valmelor.android.wifiassit.weight.PulseView;

import app.shared.core.wifi.model.LockViewModel;

/**
 * Binding for activity_lock.xml: the lock-screen news page; shows the view model's time, date and percent.
 */
public class ActivityLockBinding extends ViewDataBinding {
    @Nullable
    public static final IncludedLayouts mIncludes = null;
    @Nullable
    public static final SparseIntArray mViewsWithIds = new SparseIntArray();

    static {
        // Six views take slots 1 to 6 after the root at slot 0, which is the 7 passed to
        // mapBindings.
        mViewsWithIds.put(R.id.scroll_back_layout, 1);
        mViewsWithIds.put(R.id.content_view, 2);
        mViewsWithIds.put(R.id.time_text, 3);
        mViewsWithIds.put(R.id.date_text, 4);
        mViewsWithIds.put(R.id.anim_view, 5);
        mViewsWithIds.put(R.id.percent_text, 6);
    }

    @NonNull
    public final MScrollBackLayout scrollBackLayout;
    @NonNull
    public final View contentView;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final PulseView animView;
    @NonNull
    public final TextView percentText;
    @Nullable
    public LockViewModel viewModel;
    public long mDirtyFlags = -1;

    public ActivityLockBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, mIncludes, mViewsWithIds));
    }

    public ActivityLockBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, one for each LiveData registered in executeBindings at indexes 0, 1
        // and 2. A new observed value would need this count raised.
        super(bindingComponent, root, 3);
        this.scrollBackLayout = (MScrollBackLayout) bindings[1];
        this.contentView = (View) bindings[2];
        this.timeText = (TextView) bindings[3];
        this.dateText = (TextView) bindings[4];
        this.animView = (PulseView) bindings[5];
        this.percentText = (TextView) bindings[6];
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
        // 18 is the same id that setViewModel reports. Any other id returns false and is ignored.
        if (18 == variableId) {
            setViewModel((LockViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable LockViewModel viewModel) {
        // Stored before the flag is set, so the scheduled bind reads this model. A null model
        // clears all three observations and leaves the texts empty.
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
        // Which slot changed is ignored, so, for example, a new time value also rewrites the date
        // and percent texts from their current values.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Cleared before reading, so a value that changes during the bind sets the flag again
            // and schedules another pass.
            this.mDirtyFlags = 0;
        }
        // Read once into a local, so all three lookups use the same model during this pass.
        LockViewModel viewModel = this.viewModel;
        LiveData<String> time = viewModel == null ? null : viewModel.getTime();
        // Re-registering each pass swaps the observation when the model, and so the LiveData,
        // changes. Passing null drops the old one.
        updateLiveDataRegistration(0, time);
        this.timeText.setText(time == null ? null : time.getValue());
        LiveData<String> date = viewModel == null ? null : viewModel.getDate();
        updateLiveDataRegistration(1, date);
        this.dateText.setText(date == null ? null : date.getValue());
        LiveData<String> percent = viewModel == null ? null : viewModel.getPercent();
        updateLiveDataRegistration(2, percent);
        this.percentText.setText(percent == null ? null : percent.getValue());
    }
}
