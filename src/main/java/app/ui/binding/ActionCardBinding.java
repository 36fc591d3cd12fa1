package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.tools.feature.QuickAccelerateHandler;

public abstract class ActionCardBinding extends ViewDataBinding {
    @Bindable
    public QuickAccelerateHandler item;
    @NonNull
    public final AppCompatButton actionButton;
    @NonNull
    public final ImageView bannerLayout;
    @NonNull
    public final ImageView deleteIcon;
    @NonNull
    public final View DomainEdit;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final Button optionButton;
    @NonNull
    public final TextView headerText;
    @NonNull
    public final ConstraintLayout middleLayout;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final ViewSwitcher viewSwitcher;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView EditIcon;
    @NonNull
    public final ConstraintLayout titleLayout;
    @NonNull
    public final TextView notesText;

    /**
     * A null item is allowed. Clicks then do nothing in the shown subclass.
     */
    public abstract void setItem(@Nullable QuickAccelerateHandler quickAccelerateHandler);

    /**
     * The parameter order differs from the field order. For example, the second ImageView becomes
     * deleteIcon and the plain View becomes DomainEdit. Subclasses must cast and pass views in
     * this order.
     */
    public ActionCardBinding(Object obj, View view, int i, ImageView imageView, LinearLayout linearLayout, FrameLayout frameLayout, AppCompatButton appCompatButton, ImageView imageView2, View view2, ViewSwitcher viewSwitcher, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, TextView textView, ConstraintLayout constraintLayout3, Button button, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        super(obj, view, i);
        this.bannerLayout = imageView;
        this.bottomLayout = linearLayout;
        this.container = frameLayout;
        this.actionButton = appCompatButton;
        this.deleteIcon = imageView2;
        this.DomainEdit = view2;
        this.viewSwitcher = viewSwitcher;
        this.titleLayout = constraintLayout;
        this.contentLayout = constraintLayout2;
        this.headerText = textView;
        this.middleLayout = constraintLayout3;
        this.optionButton = button;
        this.countText = textView2;
        this.statusText = textView3;
        this.notesText = textView4;
        this.EditIcon = textView5;
    }
}
