/*
 * Holds a radio group and its three options for a selection layout. It has no variables or binding
 * logic of its own.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RadioSelectionBinding extends ViewDataBinding {
    @NonNull
    public final RadioButton option_two;
    @NonNull
    public final RadioGroup radios_layout;
    @NonNull
    public final RadioButton option_three;
    @NonNull
    public final RadioButton option_one;

    /**
     * Assignment is by position: the first RadioButton becomes option_two, the second
     * option_three, and the last option_one.
     */
    public RadioSelectionBinding(Object bindingComponent, View view, int localFieldCount, RadioButton radioButton, RadioButton radioButton2, RadioGroup radioGroup, RadioButton radioButton3) {
        super(bindingComponent, view, localFieldCount);
        this.option_two = radioButton;
        this.option_three = radioButton2;
        this.radios_layout = radioGroup;
        this.option_one = radioButton3;
    }
}
