/*
 * Inflates the permission dialog layout and collects its card root, the allow and do-not-allow
 * buttons, and three text views into one holder. inflate() looks up each view in a fixed order and
 * either returns a fully populated binding or throws, so a caller never receives a partly filled
 * one. The constructor only stores what it is given.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.draranor.image_compressor.R;

public final class PermissionDialogBinding implements androidx.viewbinding.ViewBinding {
    @Override
    @NonNull
    public View getRoot() {
        return rootCard;
    }

    /**
     * root card view
     */
    @NonNull
    public final CardView rootCard;

    /**
     * allow button
     */
    @NonNull
    public final LinearLayout allowButton;

    /**
     * do-not-allow button
     */
    @NonNull
    public final LinearLayout doNotAllowButton;

    /**
     * text view of the allow button
     */
    @NonNull
    public final TextView allowText;

    /**
     * Dialog content
     */
    @NonNull
    public final TextView contentText;

    /**
     * Dialog title
     */
    @NonNull
    public final TextView titleText;

    /**
     * Inflates the permission dialog layout and binds its views.
     *
     * @throws NullPointerException if a required view is missing from the layout
     */
    @NonNull
    public static PermissionDialogBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        // With no parent, the root's XML layout params are ignored and the view is not attached
        // anywhere.
        final View rootView = layoutInflater.inflate(R.layout.permission_dialog, null, false);
        int id;
        // Each lookup stores its id before searching. A break therefore leaves id naming the first
        // missing view, which the message below reports.
        missingId:
        {
            id = R.id.llBtnAllow;
            final LinearLayout allowButton = rootView.findViewById(id);
            if (allowButton == null) {
                break missingId;
            }

            id = R.id.llBtnDoNotAllow;
            final LinearLayout doNotAllowButton = rootView.findViewById(id);
            if (doNotAllowButton == null) {
                break missingId;
            }

            id = R.id.tvAllow;
            final TextView allowText = rootView.findViewById(id);
            if (allowText == null) {
                break missingId;
            }

            id = R.id.tvContent;
            final TextView contentText = rootView.findViewById(id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            final TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a CardView; any other root type throws
            // ClassCastException here.
            return new PermissionDialogBinding((CardView) rootView, allowButton, doNotAllowButton, allowText,
                    contentText, titleText);
        }
        // Reached only through a break. getResourceName() gives the full package:type/entry name
        // of the missing id.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * @param rootCard         {@link PermissionDialogBinding#rootCard}
     * @param allowButton      {@link PermissionDialogBinding#allowButton}
     * @param doNotAllowButton {@link PermissionDialogBinding#doNotAllowButton}
     * @param allowText        {@link PermissionDialogBinding#allowText}
     * @param contentText      {@link PermissionDialogBinding#contentText}
     * @param titleText        {@link PermissionDialogBinding#titleText}
     */
    public PermissionDialogBinding(@NonNull final CardView rootCard, @NonNull final LinearLayout allowButton,
                                   @NonNull final LinearLayout doNotAllowButton, @NonNull final TextView allowText, @NonNull final TextView contentText,
                                   @NonNull final TextView titleText) {
        // Stores each view as given, with no null check, so the non-null annotations are enforced
        // only by the lookups in inflate().
        this.rootCard = rootCard;
        this.allowButton = allowButton;
        this.doNotAllowButton = doNotAllowButton;
        this.allowText = allowText;
        this.contentText = contentText;
        this.titleText = titleText;
    }
}
