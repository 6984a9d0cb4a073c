/*
 * Click handler for one star that sets the dialog's rating to that star's position.
 */
package app.ui.rating;

import android.view.View;

public class StarClickListener implements View.OnClickListener {
    public final RatingDialog dialog;
    public final int position;

    public StarClickListener(RatingDialog dialog, int position) {
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Tapping the star equal to the current rating lowers the rating by one. With rating 3,
        // tapping star 3 gives 2 and tapping star 4 gives 4; tapping star 1 at rating 1 clears it
        // to 0.
        int rating = position - (dialog.rating == position ? 1 : 0);
        dialog.updateRating(rating);
    }
}
