/*
 * Callbacks for supplying feedback options and receiving a chosen rating or written feedback.
 */
package app.ui.rating;

import java.util.List;

public interface RatingListener {
    List<LabelValue> getOptions();
    void onRatingSelected(int rating);
    void sendFeedback(List<LabelValue> idLabel, String msg);
}
