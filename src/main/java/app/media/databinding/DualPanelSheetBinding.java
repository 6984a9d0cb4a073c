/*
 * Holds the same three view types in the same order as DualPanelBinding: a ConstraintLayout root,
 * a ConstraintLayout first panel and a LinearLayout second panel.
 */
package app.media.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DualPanelSheetBinding
        implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ConstraintLayout firstPanel;

    public final LinearLayout secondPanel;

    /**
     * Each argument is assigned as given, without checks, and the fields never change afterwards.
     */
    public DualPanelSheetBinding(ConstraintLayout rootView,
                                 ConstraintLayout firstPanel,
                                 LinearLayout secondPanel) {
        this.rootView = rootView;
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
