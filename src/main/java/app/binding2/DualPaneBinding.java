package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

public final class DualPaneBinding implements androidx.viewbinding.ViewBinding {

    public final FrameLayout bottomFrame;

    public final FrameLayout topFrame;

    /**
     * a() returns bottomFrame; topFrame is only kept as a field.
     */
    @Override
    public View getRoot() {
        return bottomFrame;
    }


    public DualPaneBinding(FrameLayout bottomFrame, FrameLayout topFrame) {
        this.bottomFrame = bottomFrame;
        this.topFrame = topFrame;
    }

}
