/*
 * Holds direct references to a ConstraintLayout root containing an image button and a
 * ClippedImageView thumbnail, so callers reach these views through typed fields instead of
 * repeated lookups.
 */
package app.media.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brarazo.mediapicker.presentation.views.ClippedImageView;

public final class ClippedImageBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageButton actionButton;

    public final ClippedImageView thumbnail;

    public ClippedImageBinding(ConstraintLayout rootView,
                               ImageButton actionButton,
                               ClippedImageView thumbnail) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.thumbnail = thumbnail;
    }

    /**
     * Hands back the same container passed to the constructor; the button and thumbnail are
     * reached through their public fields.
     */
    @Override
    public View getRoot() {
        return rootView;
    }

}
