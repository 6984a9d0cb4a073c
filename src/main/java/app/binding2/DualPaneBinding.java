/*
 * View binding for the activity_compress layout. inflate builds the view tree, attaches it to the
 * parent if asked, looks up the inner container frame and wraps both frames.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.draranor.image_compressor.R;

public final class DualPaneBinding implements androidx.viewbinding.ViewBinding {

    public final FrameLayout bottomFrame;

    public final FrameLayout topFrame;

    /**
     * getRoot() returns bottomFrame; topFrame is only kept as a field.
     */
    @Override
    public View getRoot() {
        return bottomFrame;
    }


    public DualPaneBinding(FrameLayout bottomFrame, FrameLayout topFrame) {
        this.bottomFrame = bottomFrame;
        this.topFrame = topFrame;
    }

    /** Inflates activity_compress: the root frame and, inside it, the frame that hosts the screen. */
    public static DualPaneBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false and then added by hand, so the inflated root is what
        // gets wrapped rather than the parent. A true flag with a null parent throws when adding.
        View root = inflater.inflate(R.layout.activity_compress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        FrameLayout topFrame = root.findViewById(R.id.compressFrameContainer);
        // A layout without the container fails at once, with the resource name in the message,
        // rather than producing a binding that holds a null frame.
        if (topFrame == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(R.id.compressFrameContainer));
        }
        // The layout root must be a FrameLayout, or this cast throws ClassCastException.
        return new DualPaneBinding((FrameLayout) root, topFrame);
    }
}
