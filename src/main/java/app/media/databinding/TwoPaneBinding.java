/*
 * Binds a ConstraintLayout root with one nested ConstraintLayout secondary panel, both set once at
 * construction.
 */
package app.media.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TwoPaneBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ConstraintLayout secondaryPanel;


    public TwoPaneBinding(ConstraintLayout rootView,
                          ConstraintLayout secondaryPanel) {
        this.rootView = rootView;
        this.secondaryPanel = secondaryPanel;
    }

    /**
     * Returns the outer root rather than the secondary panel.
     */
    @Override
    public View getRoot() {
        return rootView;
    }

}
