/*
 * Re-exports five R.drawable ids as static final int fields. Each one holds exactly the id of the
 * drawable with the same name.
 */
package app.ui.rating;

import com.draranor.image_compressor.R;

/**
 * Drawable ids used by RatingDialog.
 */
public final class Drawables {
    public static final int ic_mood_1 = R.drawable.ic_mood_1;
    public static final int ic_mood_4 = R.drawable.ic_mood_4;
    public static final int ic_in_love = R.drawable.ic_in_love;
    public static final int ic_star_fill = R.drawable.ic_star_fill;
    public static final int ic_star_empty = R.drawable.ic_star_empty;
}
