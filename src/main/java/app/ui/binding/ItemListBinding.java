/*
 * Holds a RecyclerView and its ConstraintLayout parent for a list layout, and declares setItems so
 * a subclass can bind a WifiListHolder.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.tools.feature.WifiListHolder;

public abstract class ItemListBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final RecyclerView recyclerView;

    public abstract void setItems(@Nullable WifiListHolder wifiListHolder);

    /**
     * The RecyclerView comes before its layout here, the reverse of the field declarations.
     */
    public ItemListBinding(Object bindingComponent, View view, int localFieldCount, RecyclerView recyclerView, ConstraintLayout constraintLayout) {
        super(bindingComponent, view, localFieldCount);
        this.recyclerView = recyclerView;
        this.root = constraintLayout;
    }
}
