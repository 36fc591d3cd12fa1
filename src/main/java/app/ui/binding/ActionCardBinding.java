/*
 * Declares the view references and the bindable handler for an action card layout, leaving view
 * lookup and binding to a concrete subclass. The subclass resolves the views from the inflated
 * layout and passes them up in constructor order, and it stores the handler through setItem. The
 * views are final and fixed at construction. The handler can change at any time and is read by the
 * subclass only when the action button is clicked.
 */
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
    /**
     * Handler whose onAccelerateClick runs when the action button is tapped. It stays null until
     * setItem is called, and while it is null a tap does nothing in the shown subclass.
     */
    @Bindable
    public QuickAccelerateHandler item;
    @NonNull
    public final AppCompatButton actionButton;
    @NonNull
    public final ImageView bannerLayout;
    @NonNull
    public final ImageView deleteIcon;
    @NonNull
    public final View accelerateTip;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final Button openWifiButton;
    @NonNull
    public final TextView accelerateText;
    @NonNull
    public final ConstraintLayout connectedLayout;
    @NonNull
    public final TextView netStatusText;
    @NonNull
    public final ViewSwitcher netFlipper;
    @NonNull
    public final TextView ssidText;
    @NonNull
    public final TextView searchingText;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final TextView wifiTitleText;

    /**
     * Implementations store the handler in item and schedule a rebind. Null is accepted and clears
     * the handler.
     */
    public abstract void setItem(@Nullable QuickAccelerateHandler quickAccelerateHandler);

    /**
     * The parameter order differs from the field order. For example, the second ImageView becomes
     * deleteIcon and the plain View becomes accelerateTip. Subclasses must cast and pass views in
     * this order.
     */
    public ActionCardBinding(Object bindingComponent, View view, int localFieldCount, ImageView imageView, LinearLayout linearLayout, FrameLayout frameLayout, AppCompatButton appCompatButton, ImageView imageView2, View view2, ViewSwitcher viewSwitcher, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, TextView textView, ConstraintLayout constraintLayout3, Button button, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        // localFieldCount sizes the base class's observer slots. The shown subclass passes 0
        // because it observes no fields.
        super(bindingComponent, view, localFieldCount);
        this.bannerLayout = imageView;
        this.bottomLayout = linearLayout;
        this.container = frameLayout;
        this.actionButton = appCompatButton;
        this.deleteIcon = imageView2;
        this.accelerateTip = view2;
        this.netFlipper = viewSwitcher;
        this.headerLayout = constraintLayout;
        this.contentLayout = constraintLayout2;
        this.accelerateText = textView;
        this.connectedLayout = constraintLayout3;
        this.openWifiButton = button;
        this.ssidText = textView2;
        this.netStatusText = textView3;
        this.wifiTitleText = textView4;
        this.searchingText = textView5;
    }
}
