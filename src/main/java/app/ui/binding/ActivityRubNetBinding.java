/*
 * Wires the connected-devices layout to two included bindings and a RecyclerView, and keeps the
 * included bindings in step with this one. mapBindings fills a four-slot array: the root in slot
 * 0, the title bar in slot 1, the animation include in slot 2 and the device list in slot 3.
 * invalidateAll and hasPendingBindings both reach into the two children. executeBindings flushes
 * each child's pending work in the same pass, since this binding has no data of its own.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valmelor.android.wifiassit.R;

/**
 * Binding for activity_rub_net.xml: the connected-devices page: title bar, scan animation, device list.
 */
public class ActivityRubNetBinding extends ViewDataBinding {
    /**
     * Include table: the root at index 0 holds two includes, title_bar in slot 1 and
     * include_rubnet_animal in slot 2, each paired with its layout resource in the same order.
     */
    @Nullable
    public static final IncludedLayouts mIncludes = new IncludedLayouts(4);
    @Nullable
    public static final SparseIntArray mViewsWithIds = new SparseIntArray();

    static {
        mIncludes.setIncludes(0, new String[] {"title_bar", "include_rubnet_animal"}, new int[] {1, 2},
                new int[] {R.layout.title_bar, R.layout.include_rubnet_animal});
        // Slot 3 follows the two include slots and must match the RecyclerView cast in the second
        // constructor.
        mViewsWithIds.put(R.id.device_list, 3);
    }

    @NonNull
    public final TitleBarBinding toolbar;
    @NonNull
    public final IncludeRubnetAnimalBinding animal;
    @NonNull
    public final RecyclerView deviceList;
    public long mDirtyFlags = -1;

    public ActivityRubNetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, mIncludes, mViewsWithIds));
    }

    public ActivityRubNetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.toolbar = (TitleBarBinding) bindings[1];
        this.animal = (IncludeRubnetAnimalBinding) bindings[2];
        this.deviceList = (RecyclerView) bindings[3];
        // Registers both includes as children, so their rebind requests are routed through this
        // binding.
        setContainedBinding(this.toolbar);
        setContainedBinding(this.animal);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Resets both children too, so hasPendingBindings stays true until all three bindings have
        // run.
        toolbar.invalidateAll();
        animal.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0 || toolbar.hasPendingBindings() || animal.hasPendingBindings();
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared here, so every id returns false and nothing is passed on to
        // the children.
        return false;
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
        // Runs the title bar before the animation include. Both run in this pass instead of
        // waiting for their own frames.
        executeBindingsOn(toolbar);
        executeBindingsOn(animal);
    }
}
