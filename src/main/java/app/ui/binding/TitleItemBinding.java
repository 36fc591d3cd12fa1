/*
 * Holds the root layout, icon and title views that TitleCardBinding extends, assigning each once
 * in the constructor in field order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TitleItemBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView title;

    /**
     * localFieldCount is passed to the base unchanged; TitleCardBinding passes 0.
     */
    public TitleItemBinding(Object bindingComponent, View view, int localFieldCount, ConstraintLayout constraintLayout, ImageView imageView, TextView textView) {
        super(bindingComponent, view, localFieldCount);
        this.root = constraintLayout;
        this.icon = imageView;
        this.title = textView;
    }
}
