/*
 * Builds a confirm dialog from a fixed layout, fills its title, message and button texts from the
 * fragment arguments, and forwards button clicks to the host. onAttach runs before onCreateDialog
 * and captures the listener. Each click handler then calls the matching listener method with this
 * fragment, or does nothing when no listener was captured. The negative and neutral buttons are
 * made visible only when their text argument is present, while the positive button's visibility is
 * left as the layout defines it.
 */
package ad.rewarded.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources.IdRes;
import app.resources.LayoutRes;

import androidx.fragment.app.DialogFragment;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Confirm dialog whose texts are read from the arguments under "title", "message", "positive", "negative" and
 * "neutral". Clicks go to the host context only when it implements ConfirmDialogListener.
 */
public final class ConfirmDialogFragment extends DialogFragment {

    /**
     * Assigned in onAttach only when the host context implements ConfirmDialogListener. Otherwise
     * it stays null and every click does nothing.
     */
    public ConfirmDialogListener listener;
    /**
     * The view fields are looked up in onCreateDialog and are null when the layout lacks the id,
     * so every use below is null-checked.
     */
    public TextView titleView;
    public TextView messageView;
    public Button positiveButton;
    public Button negativeButton;
    public Button neutralButton;

    public static final Companion companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The dialog built by the superclass is not used; a plain Dialog on the required context
        // is created and returned instead.
        super.onCreateDialog(savedInstanceState);

        Dialog dialog = new Dialog(requireContext());
        dialog.setContentView(LayoutRes.cp_layout_dialog_confirm);

        // getWindow can return null. When a window exists, the dialog spans the full width and its
        // height wraps the content.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // Null arguments or a missing key means setText is never called, so the layout's own text stays.
        String title = getArguments() == null? null : getArguments().getString("title");
        String message = getArguments() == null? null : getArguments().getString("message");
        String positive = getArguments() == null? null : getArguments().getString("positive");
        String negative = getArguments() == null? null : getArguments().getString("negative");
        String neutral = getArguments() == null? null : getArguments().getString("neutral");

        titleView = dialog.findViewById(IdRes.tv_title);
        messageView = dialog.findViewById(IdRes.tv_message);
        positiveButton = dialog.findViewById(IdRes.btn_positive);
        negativeButton = dialog.findViewById(IdRes.btn_negative);
        neutralButton = dialog.findViewById(IdRes.btn_neutral);

        if(title != null && titleView != null)
            titleView.setText(title);

        if(message != null && messageView != null)
            messageView.setText(message);

        if(positive != null && positiveButton != null)
            positiveButton.setText(positive);

        // A negative text both sets the label and reveals the button. Without it, the button's
        // visibility stays as the layout defines it.
        if(negative != null){
            if(negativeButton != null)
                negativeButton.setText(negative);
            if(negativeButton != null)
                negativeButton.setVisibility(View.VISIBLE);
        }

        // Handled the same way as the negative button: a neutral text sets the label and makes the
        // button visible.
        if(neutral != null){
            if(neutralButton != null)
                neutralButton.setText(neutral);
            if(neutralButton != null)
                neutralButton.setVisibility(View.VISIBLE);
        }

        // Click listeners are attached even to buttons left hidden. Each lambda passes this
        // fragment to the static handler below.
        if(positiveButton != null)
            positiveButton.setOnClickListener(v -> handlePositiveClick(this, v));
        if(negativeButton != null)
            negativeButton.setOnClickListener(v -> handleNegativeClick(this, v));
        if(neutralButton != null)
            neutralButton.setOnClickListener(v -> handleNeutralClick(this, v));

        return dialog;
    }

    /**
     * The fragment is attached before its dialog is created, so listener is settled before any
     * button can be clicked.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if(context instanceof ConfirmDialogListener){
            listener = (ConfirmDialogListener) context;
        }
    }

    /**
     * The clicked view is ignored; only whether a listener exists decides what happens.
     */
    public static final void handlePositiveClick(@NonNull ConfirmDialogFragment fragment, View view) {
        if(fragment.listener != null) {
            fragment.listener.onPositiveClick(fragment);
        }
    }

    public static final void handleNegativeClick(@NonNull ConfirmDialogFragment fragment, View view) {
        if(fragment.listener != null) {
            fragment.listener.onNegativeClick(fragment);
        }
    }

    public static final void handleNeutralClick(@NonNull ConfirmDialogFragment fragment, View view) {
        if (fragment.listener != null) {
            fragment.listener.onNeutralClick(fragment);
        }
    }
}
