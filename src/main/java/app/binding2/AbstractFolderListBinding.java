/*
 * Holds direct references to the views of a folder list layout: a floating action button, an
 * empty-state container with its text, and two RecyclerViews, plus a slot for a
 * FolderListViewModel. A subclass supplies the views through the constructor, which hands the
 * binding component, root and local field count to ViewDataBinding before storing each view once
 * in a final field.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractFolderListBinding extends ViewDataBinding {

    // views
    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton fab;
    @NonNull
    public final android.widget.LinearLayout emptyContainer;
    @NonNull
    public final android.widget.TextView emptyText;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView folderList;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView secondaryList;

    // variables
    public com.draranor.image_compressor.screens.folderListFragment.FolderListViewModel viewModel;

    // binding constructor
    public AbstractFolderListBinding(@Nullable Object bindingComponent,
                                        @NonNull View root, int localFieldCount
            , com.google.android.material.floatingactionbutton.FloatingActionButton fabArg
            , android.widget.LinearLayout emptyContainerArg
            , android.widget.TextView emptyTextArg
            , androidx.recyclerview.widget.RecyclerView folderListArg
            , androidx.recyclerview.widget.RecyclerView secondaryListArg

    ) {
        // The viewModel field is not touched here, so it stays null until something assigns it.
        super(bindingComponent, root, localFieldCount);
        this.fab = fabArg;
        this.emptyContainer = emptyContainerArg;
        this.emptyText = emptyTextArg;
        this.folderList = folderListArg;
        this.secondaryList = secondaryListArg;


    }

}
