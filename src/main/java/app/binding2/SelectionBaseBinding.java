/*
 * Abstract binding for an image row that holds a check background and icon, a thumbnail, two text
 * views and a constraint group, plus a bindable image item and click callback. A concrete subclass
 * passes its mapped views to the constructor and draws the item from the bindables.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.compressor.model.ImageInformation;
import app.ui.callback.ItemActionCallback;

public abstract class SelectionBaseBinding extends ViewDataBinding {

    @NonNull
    public final View checkBackground;
    @NonNull
    public final ImageView checkIcon;
    @NonNull
    public final ImageView thumbnail;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView sizeText;
    @NonNull
    public final Group selectionGroup;
    /**
     * Both bindables start null; SelectionItemBinding treats a null item as zero width, height and
     * size with no uri, and drops clicks while the callback is null.
     */
    @Bindable
    public ImageInformation mItem;
    @Bindable
    public ItemActionCallback mItemClickHandler;

    public SelectionBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, View checkBackground, ImageView checkIcon, ImageView thumbnail, TextView statusText, TextView sizeText, Group selectionGroup) {
        // Only assigns fields; the constructor clears no tags and registers no listeners.
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBackground = checkBackground;
        this.checkIcon = checkIcon;
        this.thumbnail = thumbnail;
        this.statusText = statusText;
        this.sizeText = sizeText;
        this.selectionGroup = selectionGroup;
    }
}
