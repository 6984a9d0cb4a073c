/*
 * Holds typed references to the views of one media list row, built by inflating item_media_list
 * and looking up each required child by id. inflate throws an exception naming the first id it
 * cannot find, so a row binding exists only when every view is present.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.draranor.image_compressor.R;

public final class ItemMediaListBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final View checkBg;
    public final ImageView checkIcon;
    public final ImageView photoItem;
    public final TextView photoResolution;
    public final TextView photoSize;
    public final Group selectionGroup;

    public ItemMediaListBinding(ConstraintLayout rootView, View checkBg,
            ImageView checkIcon, ImageView photoItem,
            TextView photoResolution, TextView photoSize,
            Group selectionGroup) {
        this.rootLayout = rootView;
        this.checkBg = checkBg;
        this.checkIcon = checkIcon;
        this.photoItem = photoItem;
        this.photoResolution = photoResolution;
        this.photoSize = photoSize;
        this.selectionGroup = selectionGroup;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    public static ItemMediaListBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the parent supplies only layout parameters, then
        // adds the view itself when asked; parent must not be null in that case.
        View root = inflater.inflate(R.layout.item_media_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // id always holds the last id looked up, so when a lookup fails the chain falls through
        // with the missing view's id; for example R.id.photo_item if the photo view is absent.
        int id = R.id.checkBg;
        View checkBg = root.findViewById(id);
        if (checkBg != null) {
            id = R.id.checkIcon;
            ImageView checkIcon = (ImageView) root.findViewById(id);
            if (checkIcon != null) {
                id = R.id.photo_item;
                ImageView photoItem = (ImageView) root.findViewById(id);
                if (photoItem != null) {
                    id = R.id.photo_resolution;
                    TextView photoResolution = (TextView) root.findViewById(id);
                    if (photoResolution != null) {
                        id = R.id.photo_size;
                        TextView photoSize = (TextView) root.findViewById(id);
                        if (photoSize != null) {
                            id = R.id.selectionGroup;
                            Group selectionGroup = (Group) root.findViewById(id);
                            if (selectionGroup != null) {
                                // The root is cast to ConstraintLayout, so the layout's top-level
                                // view must be one.
                                return new ItemMediaListBinding((ConstraintLayout) root,
                                        checkBg, checkIcon, photoItem, photoResolution,
                                        photoSize, selectionGroup);
                            }
                        }
                    }
                }
            }
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
