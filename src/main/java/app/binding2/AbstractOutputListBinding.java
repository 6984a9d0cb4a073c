/*
 * Declares the view references and variables shared by bindings of an output image list layout: an
 * app bar, primary and secondary image buttons, a no-file container with text, the image
 * RecyclerView, and left and right action buttons. The constructor forwards the binding component,
 * root and local field count to ViewDataBinding, then stores each view in a final field.
 * Subclasses must implement setAdapter, which OutputListBinding uses to record the adapter and
 * schedule a rebind.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractOutputListBinding extends ViewDataBinding {

    // views
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBar;
    @NonNull
    public final android.widget.ImageButton primaryButton;
    @NonNull
    public final android.widget.ImageButton secondaryButton;
    @NonNull
    public final android.widget.LinearLayout noFileContainer;
    @NonNull
    public final android.widget.TextView noFileText;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView imageList;
    @NonNull
    public final android.widget.ImageButton leftActionButton;
    @NonNull
    public final android.widget.ImageButton rightActionButton;

    // variables
    public app.list.OutputListAdapter adapter;
    /**
     * Both variables start null; the constructor never assigns them.
     */
    public com.draranor.image_compressor.screens.outputList.SelectedImageListScreenVM viewModel;

    // binding constructor
    public AbstractOutputListBinding(@Nullable Object bindingComponent,
                                        @NonNull View root, int localFieldCount
            , com.google.android.material.appbar.AppBarLayout appBarArg
            , android.widget.ImageButton primaryButtonArg
            , android.widget.ImageButton secondaryButtonArg
            , android.widget.LinearLayout noFileContainerArg
            , android.widget.TextView noFileTextArg
            , androidx.recyclerview.widget.RecyclerView imageListArg
            , android.widget.ImageButton leftActionButtonArg
            , android.widget.ImageButton rightActionButtonArg

    ) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBarArg;
        this.primaryButton = primaryButtonArg;
        this.secondaryButton = secondaryButtonArg;
        this.noFileContainer = noFileContainerArg;
        this.noFileText = noFileTextArg;
        this.imageList = imageListArg;
        this.leftActionButton = leftActionButtonArg;
        this.rightActionButton = rightActionButtonArg;


    }
    /**
     * OutputListBinding's version stores the adapter and marks it dirty so the next binding pass
     * hands it to imageList; null is accepted.
     */
    public abstract void setAdapter(@Nullable app.list.OutputListAdapter adapter);

}
