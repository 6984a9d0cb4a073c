/*
 * Abstract binding for an image picker screen that holds final references to its bar, buttons,
 * texts, image list and an included animation binding, plus a bindable list adapter and view
 * model. A concrete subclass maps its views and passes them to the constructor in this exact
 * parameter order, then renders the bindables and supplies the adapter through setPickerState.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.draranor.image_compressor.screens.imagePicker.ImagePickerViewModel;

import app.list.OutputListAdapter;

public abstract class PickerBaseBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final ImageButton secondaryButton;
    @NonNull
    public final LottieViewBaseBinding includedLayout;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final ImageButton fabButton;
    @NonNull
    public final RecyclerView imageList;
    @NonNull
    public final TextView countText;
    /**
     * Both bindables start null and are read only by a concrete subclass; the shown code never
     * assigns them.
     */
    @Bindable
    public OutputListAdapter mAdapter;
    @Bindable
    public ImagePickerViewModel mViewModel;

    public PickerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar, ImageButton backButton, FrameLayout container, ImageButton secondaryButton, LottieViewBaseBinding includedLayout, TextView hintText, LinearLayout bottomLayout, ImageButton fabButton, RecyclerView imageList, TextView countText) {
        // Views are stored after the superclass constructor, in the parameter order, so a subclass
        // that casts its mapped slots in a different order puts the wrong view in a field.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.backButton = backButton;
        this.container = container;
        this.secondaryButton = secondaryButton;
        this.includedLayout = includedLayout;
        // the included layout's binding is contained in this one
        if (includedLayout != null) {
            // Records this binding as the included binding's containing binding; with a null
            // include nothing is linked, although the field is still assigned.
            includedLayout.mContainingBinding = this;
        }
        this.hintText = hintText;
        this.bottomLayout = bottomLayout;
        this.fabButton = fabButton;
        this.imageList = imageList;
        this.countText = countText;
    }

    /**
     * Concrete bindings receive the list adapter here, and the parameter is declared non-null.
     */
    public abstract void setPickerState(@NonNull OutputListAdapter adapter);
}
