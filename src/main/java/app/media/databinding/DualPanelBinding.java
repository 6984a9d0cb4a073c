/*
 * Wraps a ConstraintLayout root together with a ConstraintLayout first panel and a LinearLayout
 * second panel as final fields set once at construction.
 */
package app.media.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DualPanelBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ConstraintLayout firstPanel;

    public final LinearLayout secondPanel;

    public DualPanelBinding(ConstraintLayout rootView,
                            ConstraintLayout firstPanel,
                            LinearLayout secondPanel) {
        this.rootView = rootView;
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
    }

    /**
     * Returns the root given at construction; the two panels are reached through their public
     * fields instead.
     */
    @Override
    public View getRoot() {
        return rootView;
    }

}
