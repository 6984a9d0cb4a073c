/*
 * Holds typed references to the media picker screen's views: a ConstraintLayout root, the back
 * button and title text, content, loading and search areas, a bottom bar with its material action
 * button, a footer, a RecyclerView, a main panel and a toolbar inside its container. Every field
 * is final and filled once by the constructor, and getRoot exposes the root so the whole screen
 * can be shown from this one object.
 */
package app.media.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class MediaPickerActivityBinding
        implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageButton backButton;

    public final TextView titleText;

    public final FrameLayout contentFrame;

    public final LinearLayout bottomBar;

    public final MaterialButton actionButton;

    public final ConstraintLayout searchPanel;

    public final LinearLayout footer;

    public final FrameLayout loadingFrame;

    public final RecyclerView recyclerView;

    public final ConstraintLayout mainPanel;

    public final LinearLayout toolbarContainer;

    public final Toolbar toolbar;

    /**
     * Each view argument is stored exactly as passed, with no null checks or lookups, so the
     * caller is responsible for supplying every view of the screen.
     */
    public MediaPickerActivityBinding(ConstraintLayout rootView,
                                      DualPanelBinding dualPanel,
                                      DualPanelSheetBinding dualPanelSheet,
                                      ImageButton backButton,
                                      TextView titleText,
                                      TwoPaneBinding twoPane,
                                      FrameLayout contentFrame,
                                      LinearLayout bottomBar,
                                      MaterialButton actionButton,
                                      ConstraintLayout searchPanel,
                                      LinearLayout footer,
                                      FrameLayout loadingFrame,
                                      RecyclerView recyclerView,
                                      ConstraintLayout mainPanel,
                                      LinearLayout toolbarContainer,
                                      Toolbar toolbar) {
        this.rootView = rootView;

        this.backButton = backButton;
        this.titleText = titleText;
        this.contentFrame = contentFrame;
        this.bottomBar = bottomBar;
        this.actionButton = actionButton;
        this.searchPanel = searchPanel;
        this.footer = footer;
        this.loadingFrame = loadingFrame;
        this.recyclerView = recyclerView;
        this.mainPanel = mainPanel;
        this.toolbarContainer = toolbarContainer;
        this.toolbar = toolbar;
    }

    /**
     * Returns the ConstraintLayout given as rootView, the outermost view of this binding.
     */
    @Override
    public View getRoot() {
        return rootView;
    }

}
