/*
 * Gives the rating dialog's style id a constant in this package.
 */
package app.ui.rating;

import com.draranor.image_compressor.R;

/**
 * Style ids used by RatingDialog.
 */
public final class Styles {
    public static final int rating_dialog = R.style.rating_dialog;
}
