/*
 * Abstract holder for an input dialog layout with a text field, a radio group, a submit button, a
 * title and a message, plus a SettingsViewModel slot; a subclass maps the views and passes them to
 * the constructor.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

import app.settings.SettingsViewModel;

public abstract class InputDialogBaseBinding extends ViewDataBinding {

    public final LinearLayout container;
    public final TextInputEditText inputField;
    public final RadioGroup optionGroup;
    public final Button submitButton;
    public final TextView titleText;
    public final TextView messageText;
    /**
     * Public and not final, so whatever binds the dialog assigns it directly; nothing in this
     * class reads it.
     */
    public SettingsViewModel mViewModel;

    public InputDialogBaseBinding(Object obj, View view, int fieldCount, LinearLayout linearLayout,
                                  TextInputEditText textInputEditText, RadioGroup radioGroup, Button button,
                                  TextView textView, TextView textView2) {
        // fieldCount goes unchanged to ViewDataBinding as the number of observable slots.
        super(obj, view, fieldCount);
        this.container = linearLayout;
        this.inputField = textInputEditText;
        this.optionGroup = radioGroup;
        this.submitButton = button;
        this.titleText = textView;
        this.messageText = textView2;
    }

}
