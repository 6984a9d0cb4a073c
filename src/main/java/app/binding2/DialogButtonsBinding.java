/*
 * Holds direct references to a two-button dialog's root, title, message and its negative and
 * positive MaterialButtons, with no observers, dirty flags or rebind cycle.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Plain view binding for a two-button dialog. getRoot() returns the ConstraintLayout root.
 */
public final class DialogButtonsBinding implements ViewBinding {
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    /**
     * The root view of this layout
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final MaterialButton negativeButton;

    @NonNull
    public final MaterialButton positiveButton;

    @NonNull
    public final TextView messageText;

    /**
     * Assigns each view as given, with no lookup or null check, so a caller must pass views taken
     * from the same inflated layout whose root is rootLayout.
     */
    public DialogButtonsBinding(@NonNull final ConstraintLayout rootLayout, @NonNull final TextView titleText,
                                @NonNull final MaterialButton negativeButton, @NonNull final MaterialButton positiveButton,
                                @NonNull final TextView messageText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.messageText = messageText;
    }
}
