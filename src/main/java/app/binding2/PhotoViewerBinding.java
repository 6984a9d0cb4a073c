/*
 * Holds the three views of a photo viewer layout (root, zoomable PhotoView and toolbar) and
 * exposes the root through ViewBinding.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.chrisbanes.photoview.PhotoView;

import androidx.viewbinding.ViewBinding;

public final class PhotoViewerBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final PhotoView photoView;

    public final Toolbar toolbar;

    public PhotoViewerBinding(ConstraintLayout rootElement,
                              PhotoView photoView,
                              Toolbar toolbar) {
        this.rootLayout = rootElement;
        this.photoView = photoView;
        this.toolbar = toolbar;
    }

    /**
     * Returns the layout passed in as rootElement.
     */
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
