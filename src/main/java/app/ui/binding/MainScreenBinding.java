/*
 * Holds the main screen's views plus two bindable models, a SettingsModel and an AccountModel. It
 * also offers inflate helpers that build the binding from its layout. A subclass implements the
 * two setters, which store the models in the bindable fields. The views are final and fixed at
 * construction. Callers normally use inflate, which creates the view tree and returns the matching
 * binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import app.tools.core.ui.account.data.AccountModel;
import app.tools.core.ui.model.SettingsModel;

public abstract class MainScreenBinding extends ViewDataBinding {
    /**
     * Stored by setSettingsModel; null until that setter runs.
     */
    @Bindable
    public SettingsModel settingsModel;
    /**
     * Stored by setAccountModel; null until that setter runs.
     */
    @Bindable
    public AccountModel accountModel;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ConstraintLayout mainLayout;
    @NonNull
    public final ImageView leadingIcon;
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final ImageView trailingIcon;
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final ImageView shareIcon;
    @NonNull
    public final ImageView editIcon;
    @NonNull
    public final LottieAnimationView loader;
    @NonNull
    public final TextView headline;
    @NonNull
    public final TextView subheadline;
    @NonNull
    public final TextView labelOne;
    @NonNull
    public final TextView labelTwo;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final TextView footnote;
    @NonNull
    public final RelativeLayout footerLayout;
    @NonNull
    public final TextView badgeText;

    /**
     * Implementations store the model and schedule a rebind. Passing null is allowed.
     */
    public abstract void setAccountModel(@Nullable AccountModel accountModel);

    public abstract void setSettingsModel(@Nullable SettingsModel settingsModel);

    /**
     * Parameters follow the field declaration order one to one, from backButton through badgeText.
     */
    public MainScreenBinding(Object bindingComponent, View view, int localFieldCount, ImageView imageView, LinearLayout linearLayout, ConstraintLayout constraintLayout, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6, ImageView imageView7, LottieAnimationView lottieAnimationView, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, RelativeLayout relativeLayout, TextView textView7) {
        super(bindingComponent, view, localFieldCount);
        this.backButton = imageView;
        this.contentLayout = linearLayout;
        this.mainLayout = constraintLayout;
        this.leadingIcon = imageView2;
        this.closeIcon = imageView3;
        this.trailingIcon = imageView4;
        this.avatar = imageView5;
        this.shareIcon = imageView6;
        this.editIcon = imageView7;
        this.loader = lottieAnimationView;
        this.headline = textView;
        this.subheadline = textView2;
        this.labelOne = textView3;
        this.labelTwo = textView4;
        this.valueText = textView5;
        this.footnote = textView6;
        this.footerLayout = relativeLayout;
        this.badgeText = textView7;
    }

    @NonNull
    public static MainScreenBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Uses the default binding component, which is null unless the app has set one through
        // DataBindingUtil.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MainScreenBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object bindingComponent) {
        // Inflates the layout with no parent and without attaching it, so the caller must add the
        // returned root view to a container. The cast assumes this layout is bound to this class;
        // any other binding type fails with ClassCastException.
        return (MainScreenBinding) ViewDataBinding.inflateInternal(layoutInflater, 2131427373, null, false, bindingComponent);
    }
}
