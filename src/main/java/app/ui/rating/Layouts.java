/*
 * Gives the rating and feedback dialog layout ids short constant names inside this package.
 */
package app.ui.rating;

import com.draranor.image_compressor.R;

/**
 * Layout ids used by RatingDialog and FeedbackDialog.
 */
public final class Layouts {
    public static final int rating_dialog = R.layout.rating_dialog;
    public static final int feedback_dialog = R.layout.feedback_dialog;
}
