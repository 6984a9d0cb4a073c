/*
 * Groups a LinearLayout row with its title, subtitle and duration text views and a
 * ClippedImageView thumbnail, exposing each as a final field that is set once in the constructor
 * and never reassigned.
 */
package app.media.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.brarazo.mediapicker.presentation.views.ClippedImageView;

public final class ClippedItemBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TextView titleText;

    public final ClippedImageView thumbnail;

    public final TextView subtitleText;

    public final TextView durationText;

    /**
     * Arguments are stored exactly as passed, with no null checks, so a missing view only shows up
     * later when its field is used.
     */
    public ClippedItemBinding(LinearLayout rootView, TextView titleText,
                              ClippedImageView thumbnail, TextView subtitleText,
                              TextView durationText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.thumbnail = thumbnail;
        this.subtitleText = subtitleText;
        this.durationText = durationText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
