/*
 * Keeps typed fields for the speed test layout's nineteen id views and keeps the download and
 * upload texts in step with the LiveData of a SpeedViewModel. setViewModel stores the model, sets
 * the dirty bit and requests a rebind. executeBindings then reads both LiveData, registers
 * observers on them in local slots 0 and 1, and copies their current values into the texts. A
 * later value reaches onFieldChange, which marks the binding dirty again so the next pass re-reads
 * both. The other views are only exposed as fields, and nothing here writes to them.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.valmelor.android.wifiassit.R;

import app.lib.core.wifi.viewmodel.SpeedViewModel;

/**
 * Binding for fragment_net_speed.xml: the speed test step; its switchers show the download and upload results.
 */
public class FragmentNetSpeedBinding extends ViewDataBinding {
    @Nullable
    public static final IncludedLayouts mIncludes = null;
    @Nullable
    public static final SparseIntArray mViewsWithIds = new SparseIntArray();

    static {
        // Each number is the array slot the matching field is cast from in the array constructor,
        // from 1 for network_name_text to 19 for upload_text, with slot 0 kept for the root.
        mViewsWithIds.put(R.id.network_name_text, 1);
        mViewsWithIds.put(R.id.background_progress, 2);
        mViewsWithIds.put(R.id.speed_progress, 3);
        mViewsWithIds.put(R.id.pointer, 4);
        mViewsWithIds.put(R.id.scale_label_0, 5);
        mViewsWithIds.put(R.id.scale_label_20, 6);
        mViewsWithIds.put(R.id.scale_label_30, 7);
        mViewsWithIds.put(R.id.scale_label_50, 8);
        mViewsWithIds.put(R.id.scale_label_60, 9);
        mViewsWithIds.put(R.id.scale_label_70, 10);
        mViewsWithIds.put(R.id.scale_label_90, 11);
        mViewsWithIds.put(R.id.scale_label_100, 12);
        mViewsWithIds.put(R.id.scale_label_120, 13);
        mViewsWithIds.put(R.id.speed_text, 14);
        mViewsWithIds.put(R.id.state_text, 15);
        mViewsWithIds.put(R.id.download_switcher, 16);
        mViewsWithIds.put(R.id.download_text, 17);
        mViewsWithIds.put(R.id.upload_switcher, 18);
        mViewsWithIds.put(R.id.upload_text, 19);
    }

    @NonNull
    public final TextView networkNameText;
    @NonNull
    public final ProgressBar backgroundProgress;
    @NonNull
    public final ProgressBar speedProgress;
    @NonNull
    public final ImageView pointer;
    @NonNull
    public final TextView scaleLabel0;
    @NonNull
    public final TextView scaleLabel20;
    @NonNull
    public final TextView scaleLabel30;
    @NonNull
    public final TextView scaleLabel50;
    @NonNull
    public final TextView scaleLabel60;
    @NonNull
    public final TextView scaleLabel70;
    @NonNull
    public final TextView scaleLabel90;
    @NonNull
    public final TextView scaleLabel100;
    @NonNull
    public final TextView scaleLabel120;
    @NonNull
    public final TextView speedText;
    @NonNull
    public final TextView stateText;
    @NonNull
    public final ViewSwitcher downloadSwitcher;
    @NonNull
    public final TextView downloadText;
    @NonNull
    public final ViewSwitcher uploadSwitcher;
    @NonNull
    public final TextView uploadText;
    @Nullable
    public SpeedViewModel viewModel;
    /**
     * Starting at -1 sets every bit, so the binding counts as pending until invalidateAll narrows
     * the flag to 1.
     */
    public long mDirtyFlags = -1;

    public FragmentNetSpeedBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 20 is the root at index 0 plus the nineteen mapped views at 1 to 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, mIncludes, mViewsWithIds));
    }

    public FragmentNetSpeedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of local observable slots, one for each LiveData registered in
        // executeBindings.
        super(bindingComponent, root, 2);
        this.networkNameText = (TextView) bindings[1];
        this.backgroundProgress = (ProgressBar) bindings[2];
        this.speedProgress = (ProgressBar) bindings[3];
        this.pointer = (ImageView) bindings[4];
        this.scaleLabel0 = (TextView) bindings[5];
        this.scaleLabel20 = (TextView) bindings[6];
        this.scaleLabel30 = (TextView) bindings[7];
        this.scaleLabel50 = (TextView) bindings[8];
        this.scaleLabel60 = (TextView) bindings[9];
        this.scaleLabel70 = (TextView) bindings[10];
        this.scaleLabel90 = (TextView) bindings[11];
        this.scaleLabel100 = (TextView) bindings[12];
        this.scaleLabel120 = (TextView) bindings[13];
        this.speedText = (TextView) bindings[14];
        this.stateText = (TextView) bindings[15];
        this.downloadSwitcher = (ViewSwitcher) bindings[16];
        this.downloadText = (TextView) bindings[17];
        this.uploadSwitcher = (ViewSwitcher) bindings[18];
        this.uploadText = (TextView) bindings[19];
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

    /**
     * Only id 18 is taken, and it goes to setViewModel. Any other id returns false so the caller
     * knows no value was applied. A value of id 18 that is not a SpeedViewModel throws
     * ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (18 == variableId) {
            setViewModel((SpeedViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable SpeedViewModel viewModel) {
        this.viewModel = viewModel;
        // The flag changes under the binding's monitor, the same lock that executeBindings and
        // hasPendingBindings take, so a bit set here while a pass runs is kept for the next pass.
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Tells property listeners on this binding that variable 18 changed. requestRebind then
        // schedules the executeBindings pass that reads the new model.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each observed LiveData is one local field: a new value rebinds.
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Returning true makes the base class schedule a rebind. The slot is not checked, so a
        // change in either LiveData triggers a full pass that refreshes both texts.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // The flags are cleared before any value is read, so a LiveData change that lands
            // during the pass sets the bit again and causes another pass instead of being lost.
            this.mDirtyFlags = 0;
        }
        SpeedViewModel viewModel = this.viewModel;
        // With a null view model both LiveData are null, so the slot's registration is dropped and
        // the text is set to null, which a TextView shows as empty.
        LiveData<String> downloadLiveData = viewModel == null ? null : viewModel.getDownloadLiveData();
        // Registering the LiveData already held in slot 0 keeps its observer, and a different one
        // replaces it. The observer is attached only when a lifecycle owner has been set on the
        // binding, so without setLifecycleOwner later values do not arrive.
        updateLiveDataRegistration(0, downloadLiveData);
        // getValue is null until the LiveData holds a value, which leaves the text empty for now.
        this.downloadText.setText(downloadLiveData == null ? null : downloadLiveData.getValue());
        LiveData<String> uploadLiveData = viewModel == null ? null : viewModel.getUploadLiveData();
        updateLiveDataRegistration(1, uploadLiveData);
        this.uploadText.setText(uploadLiveData == null ? null : uploadLiveData.getValue());
    }
}
