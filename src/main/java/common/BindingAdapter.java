/*
 * Static helpers called from binding expressions; each acts only on the view it is given.
 */
package common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.draranor.image_compressor.R;

import app.picker.util.FormatUtils;

/**
 * The adapters the bindings call for visibility, the back-button flag, file sizes and thumbnails.
 */
public final class BindingAdapter {
    private BindingAdapter() {
    }

    /** Hides the view (GONE) when gone is true, shows it otherwise. */
    public static void bindVisibility(View view, boolean gone) {
        view.setVisibility(gone ? View.GONE : View.VISIBLE);
    }

    /** Makes the view INVISIBLE when invisible is true, shows it otherwise. */
    public static void setInvisible(View view, boolean invisible) {
        view.setVisibility(invisible ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Marks a back or close button: its arrow is mirrored in right-to-left layouts. The button
     * stays visible and clickable, since the screens attach their click listeners to it.
     */
    public static void bindButtonFlag(View view, boolean backButton) {
        // Any other view, or an image without a drawable, is left as it is.
        if (view instanceof ImageView) {
            ImageView image = (ImageView) view;
            if (image.getDrawable() != null) {
                // false turns mirroring off again, so a reused view follows the latest flag.
                image.getDrawable().setAutoMirrored(backButton);
            }
        }
    }

    /** A size in bytes as "1.50 Kb" / "3.00 Mb"; null gives "--" and 0 an empty text. */
    public static void bindFileSize(TextView view, Long size) {
        view.setText(FormatUtils.formatSize(size));
    }

    /** Loads the image at the uri as a 400x400 thumbnail; no uri shows the placeholder. */
    public static void loadImage(ImageView view, String uri) {
        Glide.with(view.getContext())
                .load(uri != null ? (Object) uri : (Object) R.drawable.placeholder)
                .placeholder(R.drawable.placeholder)
                .apply(new RequestOptions().override(400, 400))
                .into(view);
    }
}
