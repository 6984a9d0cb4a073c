package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ui.callback.ItemActionCallback;
import app.compressor.model.FolderItemModel;

import com.draranor.image_compressor.R;

/**
 * Base binding for one folder list row. mItem and mItemClickHandler are public and stay null until
 * assigned.
 */
public abstract class ItemFolderListBinding extends ViewDataBinding {

    public FolderItemModel mItem;

    public ItemActionCallback mItemClickHandler;

    @NonNull
    public final TextView nameText;

    public ItemFolderListBinding(final Object bindingComponent, final View root, final int localFieldCount,
                                 final TextView nameText) {
        super(bindingComponent, root, localFieldCount);
        this.nameText = nameText;
    }

    /**
     * @return a new instance of the binding object inflated from the item layout
     */
    @NonNull
    public static ItemFolderListBinding inflate(@NonNull final LayoutInflater layoutInflater,
                                                @Nullable final ViewGroup root, final boolean attachToRoot) {
        // The cast assumes item_folder_list is a data binding layout that produces this type.
        return (ItemFolderListBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_folder_list, root,
                attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

}
