/*
 * Holds the fifteen view references of an animated panel layout and declares setState for its
 * StateModel. View lookup, observation and binding are left to a subclass. The fields are final
 * and set once in the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import app.tools.core.ui.model.StateModel;

public abstract class AnimatedPanelBinding extends ViewDataBinding {
    @NonNull
    public final Button primaryButton;
    @NonNull
    public final Button secondaryButton;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final LinearLayout topLayout;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final ViewSwitcher switcher;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final TextView caption;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final LottieAnimationView animation;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView title;

    /**
     * Implementations observe the given model and rebind from it. Null is accepted.
     */
    public abstract void setState(@Nullable StateModel stateModel);

    /**
     * Parameters are assigned by position, not in field declaration order. The second TextView
     * goes to title and the first to subtitle; the first Button goes to primaryButton and the
     * second to secondaryButton. A subclass must pass views in exactly this order, or widgets of
     * the same type silently land in the wrong fields.
     */
    public AnimatedPanelBinding(Object bindingComponent, View view, int localFieldCount, ImageView imageView, TextView textView, Button button, TextView textView2, Button button2, LottieAnimationView lottieAnimationView, TextView textView3, ConstraintLayout constraintLayout, TextView textView4, LinearLayout linearLayout, LinearLayout linearLayout2, ViewSwitcher viewSwitcher, ConstraintLayout constraintLayout2, TextView textView5, TextView textView6) {
        super(bindingComponent, view, localFieldCount);
        this.icon = imageView;
        this.subtitle = textView;
        this.primaryButton = button;
        this.title = textView2;
        this.secondaryButton = button2;
        this.animation = lottieAnimationView;
        this.messageText = textView3;
        this.contentLayout = constraintLayout;
        this.detailText = textView4;
        this.topLayout = linearLayout;
        this.bottomLayout = linearLayout2;
        this.switcher = viewSwitcher;
        this.footerLayout = constraintLayout2;
        this.caption = textView5;
        this.footerText = textView6;
    }
}
