/*
 * Base holder for media rows that keeps the row's current selection observer and opens a per-item
 * popup menu. showPopupMenu builds a themed PopupMenu anchored on the given view and sends each
 * menu choice, with the row's model, to the action callback. onMenuItemClick is the bridge that
 * the menu listener calls.
 */
package app.picker.adapter;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.draranor.image_compressor.R;
import app.media.model.MediaModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public abstract class BaseMediaViewHolder extends RecyclerView.ViewHolder {

    /** The selection observer of the item this row was last bound to. */
    public Observer<List<MediaModel>> selectionObserver;
    public final void showPopupMenu(@NonNull View view, @NonNull final MediaModel model, @NonNull final MediaAdapter.MediaActionCallback callback) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(callback, "callback");

        Context context = view.getContext();
        // The theme wrapper applies the popup style to the menu without changing the row's own
        // context.
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, R.style.NCPopupStyle);
        PopupMenu popupMenu = new PopupMenu(contextThemeWrapper, view);
        popupMenu.getMenuInflater().inflate(R.menu.nc_file_list_menu, popupMenu.getMenu());
        // A new menu and listener are built on every call, so each popup reports the model it was
        // opened for.
        popupMenu.setOnMenuItemClickListener((menuItem) -> onMenuItemClick(callback, model, menuItem));
        popupMenu.show();
    }

    public BaseMediaViewHolder(@NonNull View view) {
        super(checkedView(view));
    }

    private static View checkedView(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        return view;
    }

    /**
     * Returns the callback's answer, which the popup menu treats as whether the click was handled.
     */
    public static boolean onMenuItemClick(@NonNull MediaAdapter.MediaActionCallback callback, @NonNull MediaModel model, MenuItem item) {
        Intrinsics.checkNotNullParameter(callback, "$callback");
        Intrinsics.checkNotNullParameter(model, "$model");
        Intrinsics.checkNotNullExpressionValue(item, "menuItem");
        return callback.onMenuItemClick(model, item);
    }
}
