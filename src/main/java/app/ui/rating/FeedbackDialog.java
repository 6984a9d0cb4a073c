/*
 * Builds the form in onCreate. It finds the four option boxes, the Other box and the message box,
 * reads the listener's options once, labels one box per option and hides the rest. Submit collects
 * the checked options in list order, adds Other, hands them with the message to the listener and
 * dismisses. Cancel only dismisses. Options are read only in onCreate, so a listener set after the
 * dialog is created still receives feedback but contributes no options.
 */
package app.ui.rating;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Opened by RatingDialog for ratings below its threshold. Shows the listener's options as check
 * boxes (at most four, plus "Other") and a message box; submit hands the checked options and the
 * message to the listener.
 */
public class FeedbackDialog extends Dialog {
    public RatingListener listener;
    /**
     * Null until onCreate fills them. Index i shows options.get(i).
     */
    public final CheckBox[] optionChecks = {null, null, null, null};
    public CheckBox otherCheck;
    public EditText messageBox;
    /**
     * Stays empty unless the listener returns a non-null list, and an empty list hides all four
     * boxes.
     */
    public List<LabelValue> options = Collections.emptyList();

    public FeedbackDialog(@NonNull Context context) {
        super(context, Styles.rating_dialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.feedback_dialog);
        optionChecks[0] = findViewById(ViewIds.check1);
        optionChecks[1] = findViewById(ViewIds.check2);
        optionChecks[2] = findViewById(ViewIds.check3);
        optionChecks[3] = findViewById(ViewIds.check4);
        otherCheck = findViewById(ViewIds.otherCheck);
        messageBox = findViewById(ViewIds.messageBox);

        // Example: five options A to E label the boxes A to D, so E is never shown or sent.
        if (listener != null && listener.getOptions() != null) options = listener.getOptions();
        for (int i = 0; i < optionChecks.length; i++) {
            if (i < options.size()) {
                optionChecks[i].setText(options.get(i).label);
            } else {
                optionChecks[i].setVisibility(View.GONE);
            }
        }

        findViewById(ViewIds.cancel_button).setOnClickListener(v -> dismiss());
        findViewById(ViewIds.submit_btn).setOnClickListener(v -> {
            List<LabelValue> selected = new ArrayList<>();
            // The size bound keeps options.get(i) in range when there are fewer than four options,
            // whether or not a hidden box is checked.
            for (int i = 0; i < optionChecks.length && i < options.size(); i++) {
                if (optionChecks[i].isChecked()) selected.add(options.get(i));
            }
            // Other is added last, with the check box's own text and the value "other". Example:
            // with options A, B, C, checking B and Other sends B, then Other.
            if (otherCheck.isChecked()) selected.add(new LabelValue(otherCheck.getText().toString(), "other"));
            // The message is sent as typed, even when empty. With no listener, submit only
            // dismisses.
            if (listener != null) listener.sendFeedback(selected, messageBox.getText().toString());
            dismiss();
        });
    }
}
