/*
 * Base holder for an output list row binding: the row's views are final fields set once in the
 * constructor, and a concrete binding supplies the bound values. inflate builds that concrete
 * binding from item_output_list through the data binding library.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.compressor.model.ImageFile;
import app.ui.callback.ItemActionCallback;

import com.draranor.image_compressor.R;

/**
 * Base binding for item_output_list rows. mItemClickHandler and mItem hold the bound variables
 * for the row.
 */
public abstract class OutputItemBindingBase extends ViewDataBinding {
    public final View rootView;
    public final ImageView checkBg;
    public final ImageView checkIcon;
    public final TextView photoItem;
    public final TextView photoSize;
    public final Group selectionGroup;
    public ItemActionCallback mItemClickHandler;
    public ImageFile mItem;

    /**
     * Uses the default DataBindingComponent; the cast succeeds only if the binding the library
     * creates for item_output_list extends this class.
     */
    public static OutputItemBindingBase inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        return (OutputItemBindingBase) ViewDataBinding.inflateInternal(inflater, R.layout.item_output_list,
                parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public OutputItemBindingBase(Object bindingComponent, View root, int localFieldCount, View rootView,
            ImageView checkBg, ImageView checkIcon, TextView photoItem, TextView photoSize,
            Group selectionGroup) {
        super(bindingComponent, root, localFieldCount);
        this.rootView = rootView;
        this.checkBg = checkBg;
        this.checkIcon = checkIcon;
        this.photoItem = photoItem;
        this.photoSize = photoSize;
        this.selectionGroup = selectionGroup;
    }
}
