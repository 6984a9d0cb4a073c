/*
 * Abstract holder for a file item layout: it keeps the four views a subclass maps from the
 * inflated tree, plus the CompressionResult that the subclass's setVariable assigns and its
 * executeBindings reads.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.compress.result.CompressionResult;

public abstract class FileItemBaseBinding extends ViewDataBinding {

    public final ImageView thumbnail;

    public final TextView dimensionsText;
    public final TextView dateText;
    public final MaterialCardView cardView;

    /**
     * Stays null until a subclass sets it; CompressionItemBinding binds a null item with default
     * values.
     */
    public CompressionResult compressionItem;

    public FileItemBaseBinding(Object obj, View view, int fieldCount, ImageView imageView,
                               TextView textView, TextView textView2, MaterialCardView materialCardView) {
        // fieldCount is the number of observable slots the subclass will register.
        super(obj, view, fieldCount);
        this.thumbnail = imageView;
        this.dimensionsText = textView;
        this.dateText = textView2;
        this.cardView = materialCardView;
    }
}
