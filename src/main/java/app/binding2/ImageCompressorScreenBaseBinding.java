/*
 * Abstract base for the compress screen binding. It keeps final references to the app bar, the
 * back and compress buttons, the banner holders, the info containers, the progress layout and the
 * thumbnail list. It also holds two mutable variables: the subclass assigns viewModel and
 * screenCallback in setVariable(), reads viewModel during executeBindings() and reads
 * screenCallback in onItemClick().
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.draranor.image_compressor.screens.compressScreen.ImageCompressorScreen;
import com.draranor.image_compressor.screens.compressScreen.ImageCompressorScreenVM;
import com.draranor.image_compressor.widgets.AutoScrollRecyclerView;

public abstract class ImageCompressorScreenBaseBinding extends ViewDataBinding {

    /**
     * The view model of the screen
     */
    public ImageCompressorScreenVM viewModel;

    /**
     * Callback of the screen for click handling
     */
    public ImageCompressorScreen.ScreenCallback screenCallback;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final FrameLayout bannerAdHolder;

    @NonNull
    public final FrameLayout bannerHolderBottom;

    @NonNull
    public final FrameLayout bannerHolderMiddle;

    @NonNull
    public final ConstraintLayout fileInfoContainer;

    @NonNull
    public final LinearLayout fileInfoLayout;

    @NonNull
    public final TextView hintText;

    /**
     * Declared as an ImageButton; the subclass attaches its click listener to this view.
     */
    @NonNull
    public final ImageButton compressButton;

    @NonNull
    public final LinearLayout progressLayout;

    @NonNull
    public final AutoScrollRecyclerView thumbnailList;

    /**
     * Parameter order fixes which slot of the subclass's bindings array fills each field. The two
     * ImageButtons and the three FrameLayouts share types, so a swapped slot still compiles.
     */
    public ImageCompressorScreenBaseBinding(final Object bindingComponent, final View root, final int localFieldCount,
                                            final AppBarLayout appBar, final ImageButton backButton, final FrameLayout bannerAdHolder, final FrameLayout bannerHolderBottom, final FrameLayout bannerHolderMiddle, final ConstraintLayout fileInfoContainer, final LinearLayout fileInfoLayout, final TextView hintText, final ImageButton compressButton, final LinearLayout progressLayout, final AutoScrollRecyclerView thumbnailList) {
        // localFieldCount sizes the base class's observer slots; the subclass passes 4, one for
        // each LiveData it registers.
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.backButton = backButton;
        this.bannerAdHolder = bannerAdHolder;
        this.bannerHolderBottom = bannerHolderBottom;
        this.bannerHolderMiddle = bannerHolderMiddle;
        this.fileInfoContainer = fileInfoContainer;
        this.fileInfoLayout = fileInfoLayout;
        this.hintText = hintText;
        this.compressButton = compressButton;
        this.progressLayout = progressLayout;
        this.thumbnailList = thumbnailList;
    }

}
