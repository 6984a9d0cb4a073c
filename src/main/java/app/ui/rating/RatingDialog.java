/*
 * Shows a five-star rating dialog. Star taps go through StarClickListener to updateRating, which
 * redraws the stars, title, message, button text and mood icon. The rate button then routes the
 * choice: a rating below threshold opens a FeedbackDialog that receives the same listener, and a
 * rating at or above it notifies the listener. Views are looked up in onCreate, so updateRating
 * must not run before the dialog is created.
 */
package app.ui.rating;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

public class RatingDialog extends Dialog {
    /**
     * With the default of 5, only a full five-star rating takes the positive path; a rating of 4
     * opens feedback.
     */
    public int threshold = 5;

    public RatingListener listener;
    public TextView titleView, messageView;
    public Button rateButton;
    /**
     * Six slots let star i live at index i, so indexes match rating values 1 to 5; slot 0 stays
     * null.
     */
    public ImageButton[] starButtons = {null, null, null, null, null, null};
    public ImageView iconView;
    /**
     * Indexed directly by rating, so entry 0 is the unrated icon and entry 5 the five-star icon.
     */
    public int[] moodIcons = {
            Drawables.ic_mood_4, Drawables.ic_mood_1, Drawables.ic_mood_1,
            Drawables.ic_mood_4, Drawables.ic_mood_4, Drawables.ic_in_love
    };

    public int rating = 0;

    public RatingDialog(@NonNull Context context){
        super(context, Styles.rating_dialog);
    }

    public RatingDialog(@NonNull Context context, RatingListener listener){
        this(context);
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.rating_dialog);

        starButtons[1] = findViewById(ViewIds.star1);
        starButtons[2] = findViewById(ViewIds.star2);
        starButtons[3] = findViewById(ViewIds.star3);
        starButtons[4] = findViewById(ViewIds.star4);
        starButtons[5] = findViewById(ViewIds.star5);
        titleView = findViewById(ViewIds.dialog_title);
        messageView = findViewById(ViewIds.give_five_star);
        rateButton = findViewById(ViewIds.ratingbtn);
        iconView = findViewById(ViewIds.icon);

        for(int i = 1; i <= 5; i++) {
            starButtons[i].setOnClickListener(new StarClickListener(this, i));
        }

        // Starting at 0 shows empty stars, the neutral texts and the first mood icon.
        updateRating(0);

        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A rating of zero shows a toast and returns early, leaving the dialog open.
                if(rating <= 0){
                    Toast.makeText(getContext(), "Please update rating", Toast.LENGTH_SHORT).show();
                    return;
                } else if(rating < threshold){
                    FeedbackDialog dialog = new FeedbackDialog(getContext());
                    dialog.listener = listener;
                    dialog.show();
                    RatingDialog.this.dismiss();
                } else {
                    // Reports the constant 5 rather than the stored rating; with the default
                    // threshold only a rating of 5 reaches this branch.
                    if(listener != null)
                        listener.onRatingSelected(5);
                }
                RatingDialog.this.dismiss();
            }
        });
    }

    public final void updateRating(int rating){
        this.rating = rating;
        for (int i = 1; i <= 5; i++){
            starButtons[i].setImageResource(i <= rating ? Drawables.ic_star_fill : Drawables.ic_star_empty);
        }

        // Texts go by rating: 0 gives the neutral prompt, 1 to 3 give "Oh, no!", and 4 or 5 give
        // the thank-you text.
        if(rating < 1){
            titleView.setText("We appreciate your opinion");
            messageView.setText("Please leave us some feedback.");
        }
        else if(rating >= 4){
            titleView.setText("We like you too!");
            messageView.setText("Thanks for your feedback.");
        }
        else {
            titleView.setText("Oh, no!");
            messageView.setText("Please leave us some feedback.");
        }

        // With threshold 5, a rating of 4 labels the button "Rate" and a rating of 5 labels it
        // "Rate on google play".
        rateButton.setText(this.rating < threshold ? "Rate" : "Rate on google play");

        // The bounds check keeps the index inside moodIcons' six entries; a rating outside 0 to 5
        // leaves the icon as it was.
        if(rating >= 0 && rating < 6)
            iconView.setImageResource(moodIcons[rating]);
    }
}
