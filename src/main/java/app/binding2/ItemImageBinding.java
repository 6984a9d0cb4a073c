package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Plain view binding for an image item. It holds views that were already found and does no
 * inflation or lookup itself.
 */
public final class ItemImageBinding implements e.i0.a {
    @Override
    @NonNull
    public View a() {
        // Returns the ConstraintLayout root given to the constructor.
        return rootLayout;
    }

    /**
     * The root view
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView titleText;

    /**
     * @param rootLayout    {@link ItemImageBinding#rootLayout}
     * @param imageView     {@link ItemImageBinding#imageView}
     * @param contentLayout {@link ItemImageBinding#contentLayout}
     * @param titleText     {@link ItemImageBinding#titleText}
     */
    public ItemImageBinding(@NonNull final ConstraintLayout rootLayout, @NonNull final ImageView imageView,
                            @NonNull final ConstraintLayout contentLayout, @NonNull final TextView titleText) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
    }

}
