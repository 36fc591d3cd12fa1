/*
 * Exposes the speed test result layout's six id views and fills its ping, download and upload
 * texts from three LiveData of a SpeedViewModel. setViewModel stores the model and requests a
 * rebind. executeBindings registers each LiveData in its own local slot and copies its current
 * value into the matching text. A later change in any of them comes back through onFieldChange,
 * which sets the dirty bit so the next pass re-reads all three.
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

import com.valmelor.android.wifiassit.R;

import app.lib.core.wifi.viewmodel.SpeedViewModel;

/**
 * Binding for fragment_net_speedtest_detail.xml: the speed test result step; shows the view model's ping, download and upload.
 */
public class FragmentNetSpeedtestDetailBinding extends ViewDataBinding {
    @Nullable
    public static final IncludedLayouts mIncludes = null;
    @Nullable
    public static final SparseIntArray mViewsWithIds = new SparseIntArray();

    static {
        // Each number is the slot the array constructor reads for that field, and slot 0 is the
        // root. The two sides must stay in step.
        mViewsWithIds.put(R.id.ping_text, 1);
        mViewsWithIds.put(R.id.download_text, 2);
        mViewsWithIds.put(R.id.upload_text, 3);
        mViewsWithIds.put(R.id.clean_button, 4);
        mViewsWithIds.put(R.id.news_container, 5);
        mViewsWithIds.put(R.id.ad_container, 6);
    }

    @NonNull
    public final TextView pingText;
    @NonNull
    public final TextView downloadText;
    @NonNull
    public final TextView uploadText;
    @NonNull
    public final View cleanButton;
    @NonNull
    public final View newsContainer;
    @NonNull
    public final FrameLayout adContainer;
    @Nullable
    public SpeedViewModel viewModel;
    public long mDirtyFlags = -1;

    public FragmentNetSpeedtestDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 7 is the root at index 0 plus the six mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, mIncludes, mViewsWithIds));
    }

    public FragmentNetSpeedtestDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of local observable slots used by the three
        // updateLiveDataRegistration calls. Slot numbers passed there must stay below it.
        super(bindingComponent, root, 3);
        this.pingText = (TextView) bindings[1];
        this.downloadText = (TextView) bindings[2];
        this.uploadText = (TextView) bindings[3];
        this.cleanButton = (View) bindings[4];
        this.newsContainer = (View) bindings[5];
        this.adContainer = (FrameLayout) bindings[6];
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
     * Only id 18 is accepted, as the SpeedViewModel. Other ids return false, and a wrong type for
     * id 18 throws ClassCastException.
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
        // The flag is changed under the same monitor that executeBindings and hasPendingBindings
        // take, so no dirty bit is lost between threads.
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Notifies property listeners of variable 18, then schedules the pass that reads the new
        // model.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each observed LiveData is one local field: a new value rebinds.
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Returning true has the base class request a rebind. The slot is ignored, so any of the
        // three LiveData refreshes all texts.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flags before reading means a value posted during the pass re-dirties
            // the binding and triggers one more pass.
            this.mDirtyFlags = 0;
        }
        SpeedViewModel viewModel = this.viewModel;
        // A null model yields null LiveData, which drops slot 0's observer and sets the text to
        // null, shown as empty.
        LiveData<String> pingLiveData = viewModel == null ? null : viewModel.getPingLiveData();
        // Slots are 0 for ping, 1 for download and 2 for upload. Reusing a slot for a different
        // LiveData would replace that slot's observer. Values arrive later only if a lifecycle
        // owner is set on the binding.
        updateLiveDataRegistration(0, pingLiveData);
        this.pingText.setText(pingLiveData == null ? null : pingLiveData.getValue());
        LiveData<String> downloadLiveData = viewModel == null ? null : viewModel.getDownloadLiveData();
        updateLiveDataRegistration(1, downloadLiveData);
        this.downloadText.setText(downloadLiveData == null ? null : downloadLiveData.getValue());
        LiveData<String> uploadLiveData = viewModel == null ? null : viewModel.getUploadLiveData();
        updateLiveDataRegistration(2, uploadLiveData);
        this.uploadText.setText(uploadLiveData == null ? null : uploadLiveData.getValue());
    }
}
