/*
 * Binds the speed test screen's twenty-one tagged views to fields and keeps the download, upload
 * and ping texts in step with a SpeedViewModel's LiveData. mapBindings fills a twenty-two-slot
 * array with the root in slot 0, and the constructor casts slots 1 to 21. setViewModel stores the
 * model and requests a rebind. executeBindings then fetches the three LiveData objects again,
 * registers each in its own local field slot and writes their current values into the texts. When
 * an observed LiveData changes, onFieldChange marks the binding dirty, so the next pass refreshes
 * all three texts together.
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
 * Binding for activity_net_speed.xml: the speed test page; it shows the ping, and its indicators the download and upload results.
 */
public class ActivityNetSpeedBinding extends ViewDataBinding {
    @Nullable
    public static final IncludedLayouts mIncludes = null;
    @Nullable
    public static final SparseIntArray mViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers must match the casts in the second constructor. The gauges, needle, labels
        // and indicators are only exposed as fields and are never written by this binding.
        mViewsWithIds.put(R.id.back_button, 1);
        mViewsWithIds.put(R.id.network_label, 2);
        mViewsWithIds.put(R.id.gauge_background, 3);
        mViewsWithIds.put(R.id.speed_gauge, 4);
        mViewsWithIds.put(R.id.needle, 5);
        mViewsWithIds.put(R.id.speed_label_0, 6);
        mViewsWithIds.put(R.id.speed_label_1, 7);
        mViewsWithIds.put(R.id.speed_label_2, 8);
        mViewsWithIds.put(R.id.speed_label_3, 9);
        mViewsWithIds.put(R.id.speed_label_4, 10);
        mViewsWithIds.put(R.id.speed_label_5, 11);
        mViewsWithIds.put(R.id.speed_label_6, 12);
        mViewsWithIds.put(R.id.speed_label_7, 13);
        mViewsWithIds.put(R.id.speed_label_8, 14);
        mViewsWithIds.put(R.id.speed_value, 15);
        mViewsWithIds.put(R.id.status_text, 16);
        mViewsWithIds.put(R.id.upload_indicator, 17);
        mViewsWithIds.put(R.id.download_text, 18);
        mViewsWithIds.put(R.id.result_indicator, 19);
        mViewsWithIds.put(R.id.upload_text, 20);
        mViewsWithIds.put(R.id.ping_text, 21);
    }

    @NonNull
    public final ImageView backButton;
    @NonNull
    public final TextView networkLabel;
    @NonNull
    public final ProgressBar gaugeBackground;
    @NonNull
    public final ProgressBar speedGauge;
    @NonNull
    public final ImageView needle;
    @NonNull
    public final TextView speedLabel0;
    @NonNull
    public final TextView speedLabel1;
    @NonNull
    public final TextView speedLabel2;
    @NonNull
    public final TextView speedLabel3;
    @NonNull
    public final TextView speedLabel4;
    @NonNull
    public final TextView speedLabel5;
    @NonNull
    public final TextView speedLabel6;
    @NonNull
    public final TextView speedLabel7;
    @NonNull
    public final TextView speedLabel8;
    @NonNull
    public final TextView speedValue;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final ViewSwitcher uploadIndicator;
    @NonNull
    public final TextView downloadText;
    @NonNull
    public final ViewSwitcher resultIndicator;
    @NonNull
    public final TextView uploadText;
    @NonNull
    public final TextView pingText;
    /**
     * Set it through setViewModel or setVariable with id 18. Assigning the public field directly
     * skips the dirty bit and the rebind request.
     */
    @Nullable
    public SpeedViewModel viewModel;
    /**
     * Bit 1 is the only dirty bit. The value -1 at construction becomes 1 after invalidateAll.
     */
    public long mDirtyFlags = -1;

    public ActivityNetSpeedBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, mIncludes, mViewsWithIds));
    }

    public ActivityNetSpeedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves three local field slots, 0 to 2, which executeBindings fills with the
        // download, upload and ping LiveData.
        super(bindingComponent, root, 3);
        this.backButton = (ImageView) bindings[1];
        this.networkLabel = (TextView) bindings[2];
        this.gaugeBackground = (ProgressBar) bindings[3];
        this.speedGauge = (ProgressBar) bindings[4];
        this.needle = (ImageView) bindings[5];
        this.speedLabel0 = (TextView) bindings[6];
        this.speedLabel1 = (TextView) bindings[7];
        this.speedLabel2 = (TextView) bindings[8];
        this.speedLabel3 = (TextView) bindings[9];
        this.speedLabel4 = (TextView) bindings[10];
        this.speedLabel5 = (TextView) bindings[11];
        this.speedLabel6 = (TextView) bindings[12];
        this.speedLabel7 = (TextView) bindings[13];
        this.speedLabel8 = (TextView) bindings[14];
        this.speedValue = (TextView) bindings[15];
        this.statusText = (TextView) bindings[16];
        this.uploadIndicator = (ViewSwitcher) bindings[17];
        this.downloadText = (TextView) bindings[18];
        this.resultIndicator = (ViewSwitcher) bindings[19];
        this.uploadText = (TextView) bindings[20];
        this.pingText = (TextView) bindings[21];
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
        // Id 18 matches the one setViewModel passes to notifyPropertyChanged. Any other id returns
        // false.
        if (18 == variableId) {
            setViewModel((SpeedViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable SpeedViewModel viewModel) {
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
            // Does not check which slot fired. A change in any one LiveData rereads all three.
            this.mDirtyFlags |= 1;
        }
        // Returning true tells the base class to schedule a rebind.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Cleared before any value is read, so a LiveData change during the pass sets the bit
            // again and causes another pass.
            this.mDirtyFlags = 0;
        }
        SpeedViewModel viewModel = this.viewModel;
        // The getters are called on every pass, so the registrations follow whichever LiveData the
        // view model returns at that moment.
        LiveData<String> downloadLiveData = viewModel == null ? null : viewModel.getDownloadLiveData();
        // Passing null removes any observer left in slot 0 by an earlier model. LiveData observers
        // registered this way only get updates once a lifecycle owner is set on the binding, and
        // this class never sets one.
        updateLiveDataRegistration(0, downloadLiveData);
        // A null model, or a LiveData that holds no value yet, sets the text to null, which a
        // TextView shows as empty.
        this.downloadText.setText(downloadLiveData == null ? null : downloadLiveData.getValue());
        LiveData<String> uploadLiveData = viewModel == null ? null : viewModel.getUploadLiveData();
        // Slot 1 is upload and slot 2 is ping. Each LiveData needs its own slot, or a later
        // registration would replace an earlier one.
        updateLiveDataRegistration(1, uploadLiveData);
        this.uploadText.setText(uploadLiveData == null ? null : uploadLiveData.getValue());
        LiveData<String> pingLiveData = viewModel == null ? null : viewModel.getPingLiveData();
        updateLiveDataRegistration(2, pingLiveData);
        this.pingText.setText(pingLiveData == null ? null : pingLiveData.getValue());
    }
}
