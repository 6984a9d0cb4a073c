/*
 * Gives typed references to the picker screen's views, so callers use these fields instead of
 * looking views up. The constructor only stores what it is given, and getRoot returns the
 * ConstraintLayout at the top.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * View binding of activity_filepicker: the picker toolbar, the selection bar, the progress and ad areas.
 */
public final class FilePickerBinding implements ViewBinding {
    /**
     * Returned by getRoot, and it is the view to attach, for example with setContentView.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final ImageButton clearSelection;
    @NonNull
    public final FrameLayout cropFragmentContainer;
    @NonNull
    public final TextView nextBtn;
    @NonNull
    public final LinearLayout nextContainer;
    /**
     * pbText and progressBar have the same names as the fields of AbstractProgressBinding, though
     * this class does not extend it.
     */
    @NonNull
    public final TextView pbText;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final LinearLayout rewardedWindow;
    @NonNull
    public final TextView selectionCount;
    @NonNull
    public final MaterialToolbar toolbar;

    public FilePickerBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adContainer, @NonNull AppBarLayout appBar, @NonNull ImageButton clearSelection, @NonNull FrameLayout cropFragmentContainer, @NonNull TextView nextBtn, @NonNull LinearLayout nextContainer, @NonNull TextView pbText, @NonNull ProgressBar progressBar, @NonNull LinearLayout rewardedWindow, @NonNull TextView selectionCount, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.appBar = appBar;
        this.clearSelection = clearSelection;
        this.cropFragmentContainer = cropFragmentContainer;
        this.nextBtn = nextBtn;
        this.nextContainer = nextContainer;
        this.pbText = pbText;
        this.progressBar = progressBar;
        this.rewardedWindow = rewardedWindow;
        this.selectionCount = selectionCount;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Always the same ConstraintLayout that was passed to the constructor.
        return rootView;
    }
}
