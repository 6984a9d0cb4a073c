/*
 * Holds the views of one media list row, each passed in already found, and returns the
 * LinearLayout root from getRoot. Unlike the grid cell, it also keeps an inner LinearLayout named
 * layout alongside the root.
 */
package app.media.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.brarazo.mediapicker.presentation.views.ClippedImageView;

/**
 * View binding of nc_item_media_list: one media row with its thumbnail, title, size, duration, check and menu.
 */
public final class NcItemMediaListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView checkIcon;
    @NonNull
    public final LinearLayout layout;
    @NonNull
    public final TextView duration;
    @NonNull
    public final ImageView more;
    @NonNull
    public final TextView size;
    @NonNull
    public final ClippedImageView thumb;
    @NonNull
    public final TextView title;

    public NcItemMediaListBinding(@NonNull LinearLayout rootView, @NonNull ImageView checkIcon, @NonNull LinearLayout layout, @NonNull TextView duration, @NonNull ImageView more, @NonNull TextView size, @NonNull ClippedImageView thumb, @NonNull TextView title) {
        this.rootView = rootView;
        this.checkIcon = checkIcon;
        this.layout = layout;
        this.duration = duration;
        this.more = more;
        this.size = size;
        this.thumb = thumb;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
