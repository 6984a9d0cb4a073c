/*
 * Abstract base that holds the close button, location text and PhotoView of a photo viewer, each
 * assigned once by the subclass constructor.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;

public abstract class ViewerBaseBinding extends ViewDataBinding {

    public final ImageButton closeButton;

    public final TextView locationText;

    public final PhotoView photoView;

    public ViewerBaseBinding(final Object bindingComponent, final View root, final int localFieldCount,
                             final ImageButton closeButton, final TextView locationText, final PhotoView photoView) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.locationText = locationText;
        this.photoView = photoView;
    }

}
