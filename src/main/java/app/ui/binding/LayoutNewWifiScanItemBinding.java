/*
 * Binds one MWiFiListBean to a list row. setWifiItemModel stores the model and flags a rebind, and
 * executeBindings writes the scan result's SSID into the text and lets
 * BindingAdapters.wifiImageLevel pick the icon. A row without a model, or with a model that has no
 * scan result, keeps whatever its views last showed.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valmelor.android.wifiassit.R;

import app.feed.binding.BindingAdapters;
import com.valmelor.android.wifiassit.bean.MWiFiListBean;

/**
 * Binding for layout_new_wifi_scan_item.xml: one row of the Wi-Fi list, its SSID and its signal
 * icon (the wifiImageLevel drawables: three levels, each plain or locked).
 */
public class LayoutNewWifiScanItemBinding extends ViewDataBinding {
    @Nullable
    public static final SparseIntArray mViewsWithIds = new SparseIntArray();
    static {
        mViewsWithIds.put(R.id.wifi_level_icon, 1);
        mViewsWithIds.put(R.id.wifi_name_text, 2);
    }

    @NonNull
    public final LinearLayout root;
    @NonNull
    public final ImageView wifiLevelIcon;
    @NonNull
    public final TextView wifiNameText;
    @Nullable
    public MWiFiListBean wifiItemModel;
    public long mDirtyFlags = -1;

    public LayoutNewWifiScanItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, then the icon and the text at the slots given in
        // mViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, mViewsWithIds));
    }

    public LayoutNewWifiScanItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.root = (LinearLayout) bindings[0];
        this.wifiLevelIcon = (ImageView) bindings[1];
        this.wifiNameText = (TextView) bindings[2];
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
        // 22 is the only variable id this binding takes; any other id returns false, so the caller
        // knows the value was not applied.
        if (22 == variableId) {
            setWifiItemModel((MWiFiListBean) variable);
            return true;
        }
        return false;
    }

    public void setWifiItemModel(@Nullable MWiFiListBean wifiItemModel) {
        // The model is stored before the flag is set, so a pass that sees the flag also sees the
        // new model.
        this.wifiItemModel = wifiItemModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(22);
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
        // Both getters must return non-null. Otherwise the pass clears the flag and leaves the
        // views as they were, which matters when a reused row gets an incomplete model.
        if (wifiItemModel != null && wifiItemModel.getScanResult() != null) {
            wifiNameText.setText(wifiItemModel.getScanResult().SSID);
            BindingAdapters.wifiImageLevel(wifiLevelIcon, wifiItemModel);
        }
    }
}
