/*
 * Connects the acceleration screen's views to typed fields and passes a StateModel into the
 * included title bar. mapBindings fills a seven-slot array: slot 0 is the root, slot 1 is the
 * included title bar binding, and slots 2 to 6 are the tagged views. The second constructor casts
 * each slot into its field. setModel and invalidateAll mark the binding dirty and ask for a
 * rebind. The later executeBindings pass clears the flags, hands the model to the title bar and
 * flushes the title bar's own pending work.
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

import com.airbnb.lottie.LottieAnimationView;
import com.valmelor.android.wifiassit.R;

import app.tools.core.ui.model.StateModel;

/**
 * Binding for activity_net_accelerate_pre.xml: the acceleration page; the model's title goes to the title bar.
 */
public class ActivityNetAcceleratePreBinding extends ViewDataBinding {
    /**
     * Include table sized to the seven-slot array: the root at index 0 holds one include tagged
     * title_bar, which lands in slot 1 and is inflated from R.layout.title_bar.
     */
    @Nullable
    public static final IncludedLayouts mIncludes = new IncludedLayouts(7);
    @Nullable
    public static final SparseIntArray mViewsWithIds = new SparseIntArray();

    static {
        mIncludes.setIncludes(0, new String[] {"title_bar"}, new int[] {1}, new int[] {R.layout.title_bar});
        // Each id gets a slot in the bindings array, and that slot must match the cast in the
        // second constructor and fit within the array size 7.
        mViewsWithIds.put(R.id.animation_view, 2);
        mViewsWithIds.put(R.id.network_name, 3);
        mViewsWithIds.put(R.id.spinner_a, 4);
        mViewsWithIds.put(R.id.spinner_b, 5);
        mViewsWithIds.put(R.id.spinner_c, 6);
    }

    @NonNull
    public final TitleBarBinding toolbar;
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final TextView networkName;
    @NonNull
    public final ImageView spinnerA;
    @NonNull
    public final ImageView spinnerB;
    @NonNull
    public final ImageView spinnerC;
    @Nullable
    public StateModel model;
    /**
     * Dirty bits, guarded by this, where only bit 1 is used. The value -1 marks everything dirty
     * until the constructor's invalidateAll sets it to 1.
     */
    public long mDirtyFlags = -1;

    public ActivityNetAcceleratePreBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, mIncludes, mViewsWithIds));
    }

    public ActivityNetAcceleratePreBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.toolbar = (TitleBarBinding) bindings[1];
        this.animationView = (LottieAnimationView) bindings[2];
        this.networkName = (TextView) bindings[3];
        this.spinnerA = (ImageView) bindings[4];
        this.spinnerB = (ImageView) bindings[5];
        this.spinnerC = (ImageView) bindings[6];
        // Registers the title bar as a child, so a rebind request from it is routed through this
        // binding.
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
        // Also resets the title bar, so hasPendingBindings stays true until both bindings have
        // run.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0 || toolbar.hasPendingBindings();
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 7 is the model. Any other id returns false, so the caller knows the variable does not
        // belong to this layout.
        if (7 == variableId) {
            setModel((StateModel) variable);
            return true;
        }
        return false;
    }

    public void setModel(@Nullable StateModel model) {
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
        // With a null model the title bar keeps whatever it last showed, because nothing here
        // clears it.
        if (this.model != null) {
            this.toolbar.setBar(this.model);
        }
        // Runs the title bar's pending bindings in this same pass instead of leaving them for a
        // separate frame.
        executeBindingsOn(toolbar);
    }
}
