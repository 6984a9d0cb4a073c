/*
 * Abstract base for the image comparison layout binding. It keeps final references to the close
 * button, the title, the divider, and the image, hint and size views for both the original and the
 * compressed side. A subclass resolves each view from the inflated layout and passes it up once
 * through the constructor, so the references never change afterward. The base adds no binding
 * logic of its own; dirty tracking and executeBindings() live in the subclass.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ComparisonBaseBinding extends ViewDataBinding {

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView originalImage;

    @NonNull
    public final TextView originalHint;

    @NonNull
    public final TextView originalSize;

    @NonNull
    public final TextView originalFileSize;

    @NonNull
    public final TextView originalResolution;

    @NonNull
    public final ImageView compressedImage;

    @NonNull
    public final TextView compressedHint;

    @NonNull
    public final TextView compressedSize;

    /**
     * Parameter order is the contract a subclass follows when it picks slots. Several parameters
     * share the TextView type, so a swapped pair still compiles but wires the wrong view into a
     * field.
     */
    public ComparisonBaseBinding(final Object bindingComponent, final View root, final int localFieldCount,
                                 final ImageButton closeButton, final TextView titleText, final View divider,
                                 final ImageView originalImage, final TextView originalHint,
                                 final TextView originalSize,
                                 final TextView originalFileSize,
                                 final TextView originalResolution,
                                 final ImageView compressedImage,
                                 final TextView compressedHint,
                                 final TextView compressedSize) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.titleText = titleText;
        this.divider = divider;
        this.originalImage = originalImage;
        this.originalHint = originalHint;
        this.originalSize = originalSize;
        this.originalFileSize = originalFileSize;
        this.originalResolution = originalResolution;
        this.compressedImage = compressedImage;
        this.compressedHint = compressedHint;
        this.compressedSize = compressedSize;
    }

}
