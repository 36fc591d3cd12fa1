/*
 * Binds the deep-clean page: an included title bar, a ring progress view, size and status texts,
 * and five category buttons, each with a lock view. The only variable is a StateModel. setModel or
 * setVariable stores it and requests a rebind, and executeBindings hands it to the title bar
 * through setBar and then runs the title bar's bindings. The model is not observed, so changes
 * inside it show up only after another setModel or invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valmelor.android.wifiassit.R;
import com.valmelor.android.wifiassit.weight.RingProgressView;

import app.tools.core.ui.model.StateModel;

/**
 * Binding for activity_deep_clean.xml: the deep-clean page; the model's title goes to the title bar.
 */
public class ActivityDeepCleanBinding extends ViewDataBinding {
    @Nullable
    public static final IncludedLayouts mIncludes = new IncludedLayouts(19);
    @Nullable
    public static final SparseIntArray mViewsWithIds = new SparseIntArray();

    static {
        // The title bar takes slot 1, and the 17 ids below take slots 2 to 18. With the root, that
        // makes the 19 used for IncludedLayouts and mapBindings.
        mIncludes.setIncludes(0, new String[] {"title_bar"}, new int[] {1}, new int[] {R.layout.title_bar});
        mViewsWithIds.put(R.id.header_text, 2);
        mViewsWithIds.put(R.id.progress_view, 3);
        mViewsWithIds.put(R.id.size_text, 4);
        mViewsWithIds.put(R.id.unit_text, 5);
        mViewsWithIds.put(R.id.status_icon, 6);
        mViewsWithIds.put(R.id.status_text, 7);
        mViewsWithIds.put(R.id.summary_text, 8);
        mViewsWithIds.put(R.id.big_button, 9);
        mViewsWithIds.put(R.id.big_lock, 10);
        mViewsWithIds.put(R.id.apk_button, 11);
        mViewsWithIds.put(R.id.apk_lock, 12);
        mViewsWithIds.put(R.id.img_button, 13);
        mViewsWithIds.put(R.id.img_lock, 14);
        mViewsWithIds.put(R.id.video_button, 15);
        mViewsWithIds.put(R.id.video_lock, 16);
        mViewsWithIds.put(R.id.music_button, 17);
        mViewsWithIds.put(R.id.music_lock, 18);
    }

    @NonNull
    public final TitleBarBinding toolbar;
    @NonNull
    public final TextView headerText;
    @NonNull
    public final RingProgressView progressView;
    @NonNull
    public final TextView sizeText;
    @NonNull
    public final TextView unitText;
    @NonNull
    public final ImageView statusIcon;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView summaryText;
    @NonNull
    public final TextView bigButton;
    @NonNull
    public final View bigLock;
    @NonNull
    public final TextView apkButton;
    @NonNull
    public final View apkLock;
    @NonNull
    public final TextView imgButton;
    @NonNull
    public final View imgLock;
    @NonNull
    public final TextView videoButton;
    @NonNull
    public final View videoLock;
    @NonNull
    public final TextView musicButton;
    @NonNull
    public final View musicLock;
    @Nullable
    public StateModel model;
    public long mDirtyFlags = -1;

    public ActivityDeepCleanBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, mIncludes, mViewsWithIds));
    }

    public ActivityDeepCleanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so nothing in StateModel is registered for change callbacks.
        super(bindingComponent, root, 0);
        this.toolbar = (TitleBarBinding) bindings[1];
        this.headerText = (TextView) bindings[2];
        this.progressView = (RingProgressView) bindings[3];
        this.sizeText = (TextView) bindings[4];
        this.unitText = (TextView) bindings[5];
        this.statusIcon = (ImageView) bindings[6];
        this.statusText = (TextView) bindings[7];
        this.summaryText = (TextView) bindings[8];
        this.bigButton = (TextView) bindings[9];
        this.bigLock = (View) bindings[10];
        this.apkButton = (TextView) bindings[11];
        this.apkLock = (View) bindings[12];
        this.imgButton = (TextView) bindings[13];
        this.imgLock = (View) bindings[14];
        this.videoButton = (TextView) bindings[15];
        this.videoLock = (View) bindings[16];
        this.musicButton = (TextView) bindings[17];
        this.musicLock = (View) bindings[18];
        // Links the included title bar to this binding as its container, so its bindings run as
        // part of this page's bind.
        setContainedBinding(this.toolbar);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Invalidating the toolbar too keeps a full refresh from leaving stale header text.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The page counts as pending while the toolbar has work queued, even after this
            // binding's own flag is 0.
            return this.mDirtyFlags != 0 || toolbar.hasPendingBindings();
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 7 is the same id that setModel reports through notifyPropertyChanged. Other ids return
        // false because the layout has no other variable.
        if (7 == variableId) {
            setModel((StateModel) variable);
            return true;
        }
        return false;
    }

    public void setModel(@Nullable StateModel model) {
        // The model is stored before the flag is set, so the scheduled bind reads the new value. A
        // null model is stored, but executeBindings then skips setBar.
        this.model = model;
        synchronized (this) {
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
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // A null model leaves the toolbar with whatever model it was last given, because setBar is
        // skipped instead of being called with null.
        if (this.model != null) {
            this.toolbar.setBar(this.model);
        }
        // Runs after setBar so the toolbar applies the new model in this same pass, not in a later
        // frame.
        executeBindingsOn(toolbar);
    }
}
