/*
 * Binds a list of six tool options to a ToolNavHandler. Each option layout gets its own
 * PositionClickListener, and onItemClick turns the listener's number into one handler call that
 * opens a page. setHandler stores the handler, and it is read only at click time, so replacing it
 * takes effect on the next tap without rebinding. Dirty bits are guarded by this. executeBindings
 * acts only on bit 2, set by invalidateAll, and attaches the six listeners once per full
 * invalidation.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.listener.PositionClickListener;
import app.tools.feature.ToolNavHandler;

public class OptionListBinding extends ViewBaseBinding implements PositionClickListener.ItemClickCallback {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts mIncludes = null;
    /**
     * With no id table, all seven views (the root and the six options) are located from tags by
     * mapBindings.
     */
    @Nullable
    public static final SparseIntArray mViewsWithIds = null;
    @NonNull
    public final LinearLayout mboundView0;
    @Nullable
    public final View.OnClickListener clickListener1;
    @Nullable
    public final View.OnClickListener clickListener2;
    @Nullable
    public final View.OnClickListener clickListener3;
    @Nullable
    public final View.OnClickListener clickListener4;
    @Nullable
    public final View.OnClickListener clickListener5;
    @Nullable
    public final View.OnClickListener clickListener6;
    /**
     * Set to 2 by the constructor's invalidateAll right after the views are mapped.
     */
    public long mDirtyFlags = -1;

    public OptionListBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, mIncludes, mViewsWithIds));
    }

    public OptionListBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // localFieldCount 0 means nothing is observed. Each of bindings[1] to bindings[6] must be
        // a LinearLayout, or construction throws ClassCastException.
        super(dataBindingComponent, view, 0, (LinearLayout) bindings[1], (LinearLayout) bindings[4], (LinearLayout) bindings[3], (LinearLayout) bindings[6], (LinearLayout) bindings[2], (LinearLayout) bindings[5]);
        // The seven bound views have their tags cleared once mapBindings has used them.
        this.deepCleanLayout.setTag(null);
        this.coolLayout.setTag(null);
        this.cleanLayout.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.netDetectLayout.setTag(null);
        this.speedTestLayout.setTag(null);
        this.netProtectLayout.setTag(null);
        setRootTag(view);
        // Each listener is built with this binding as callback and its own number, which
        // onItemClick matches against its cases. executeBindings pairs them as 1 deep clean, 2
        // speed test, 3 clean, 4 cool, 5 net protect and 6 net detect.
        this.clickListener5 = new PositionClickListener(this, 5);
        this.clickListener6 = new PositionClickListener(this, 6);
        this.clickListener3 = new PositionClickListener(this, 3);
        this.clickListener4 = new PositionClickListener(this, 4);
        this.clickListener1 = new PositionClickListener(this, 1);
        this.clickListener2 = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void setHandler(@Nullable ToolNavHandler toolNavHandler) {
        this.handler = toolNavHandler;
        synchronized (this) {
            // Sets bit 1 only. executeBindings ignores that bit, because the listeners read
            // handler on each click anyway.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int id, View view) {
        ToolNavHandler toolNavHandler;
        // The callback id selects which handler action the clicked option opens
        int hasHandler = 1;
       // Example: a tap on coolLayout runs clickListener4, so id is 4 and openCoolPage is called
       // if a handler is set. With no handler, or an id outside 1 to 6, the tap is ignored.
       switch (id) {
           case 1:
               toolNavHandler = this.handler;
               if (toolNavHandler == null) {
                   hasHandler = 0;
               }
               if (hasHandler != 0) {
                   toolNavHandler.openDeepCleanPage(view);
                   return;
               }
               return;
           case 2:
               toolNavHandler = this.handler;
               if (toolNavHandler == null) {
                   hasHandler = 0;
               }
               if (hasHandler != 0) {
                   toolNavHandler.openSpeedTestPage(view);
                   return;
               }
               return;
           case 3:
               toolNavHandler = this.handler;
               if (toolNavHandler == null) {
                   hasHandler = 0;
               }
               if (hasHandler != 0) {
                   toolNavHandler.openCleanPage(view);
                   return;
               }
               return;
           case 4:
               toolNavHandler = this.handler;
               if (toolNavHandler == null) {
                   hasHandler = 0;
               }
               if (hasHandler != 0) {
                   toolNavHandler.openCoolPage(view);
                   return;
               }
               return;
           case 5:
               toolNavHandler = this.handler;
               if (toolNavHandler == null) {
                   hasHandler = 0;
               }
               if (hasHandler != 0) {
                   toolNavHandler.openNetProtectPage(view);
                   return;
               }
               return;
           case 6:
               toolNavHandler = this.handler;
               if (toolNavHandler == null) {
                   hasHandler = 0;
               }
               if (hasHandler != 0) {
                   toolNavHandler.openNetDetectPage(view);
                   return;
               }
               return;
           default:
               return;
       }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Bit 2 comes only from invalidateAll. A setHandler call, which sets bit 1 alone, leaves
        // the listeners untouched.
        if ((dirtyFlags & 2) != 0) {
            this.deepCleanLayout.setOnClickListener(this.clickListener1);
            this.coolLayout.setOnClickListener(this.clickListener4);
            this.cleanLayout.setOnClickListener(this.clickListener3);
            this.netDetectLayout.setOnClickListener(this.clickListener6);
            this.speedTestLayout.setOnClickListener(this.clickListener2);
            this.netProtectLayout.setOnClickListener(this.clickListener5);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 7 is handled; any other id returns false. A variable that is not a
        // ToolNavHandler throws ClassCastException.
        if (7 != variableId) {
            return false;
        }
        setHandler((ToolNavHandler) variable);
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered for observation, so every change notification is ignored.
        return false;
    }
}
