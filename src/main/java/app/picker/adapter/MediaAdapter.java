/*
 * Drives a RecyclerView of media items, showing each one as a list row or a grid cell and, when
 * ads are on, inserting ad rows between them. getItemViewType picks the row kind from the ad flag
 * and the layout mode, and onCreateViewHolder inflates the matching layout and binds it by hand.
 * onBindViewHolder fills the row, hooks it to the shared selection LiveData and installs click
 * listeners. getItem and getItemCount share one mapping between adapter positions and indexes into
 * items, and onViewRecycled cancels image loads for reused rows.
 */
package app.picker.adapter;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brarazo.mediapicker.domain.enums.LayoutMode;
import com.brarazo.mediapicker.presentation.views.ClippedImageView;

import com.draranor.image_compressor.R;
import app.media.databinding.LinearLayoutBinding;
import app.media.databinding.NcItemMediaGridBinding;
import app.media.databinding.NcItemMediaListBinding;
import app.media.model.AudioModel;
import app.media.model.MediaModel;
import app.media.model.VideoModel;
import app.picker.util.FormatUtils;

import com.brarazo.mediapicker.domain.constants.Constants;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

// View types: 0 = list item, 1 = grid item, 2 = ad.
@SuppressLint("NotifyDataSetChanged")
public final class MediaAdapter extends RecyclerView.Adapter {

    /**
     * Receives user actions on media rows. The two boolean methods report whether the event was
     * handled, and the popup menu and long-click listener pass that answer back to the platform.
     */
    public interface MediaActionCallback {
        void onItemClick(@NonNull MediaModel model);

        boolean onMenuItemClick(@NonNull MediaModel model, @NonNull MenuItem menuItem);

        boolean onItemLongClick(@NonNull MediaModel model);
    }

    /**
     * Current selection, shared by all rows: each bound row observes it and marks its item
     * selected when an entry's URI matches.
     */
    @NonNull
    public final LiveData<List<MediaModel>> selectedFile;
    /**
     * Scopes every row observer, so observers receive updates only while this owner is active and
     * are dropped when it is destroyed.
     */
    @NonNull
    public final LifecycleOwner lifecycleOwner;
    @NonNull
    public final MediaActionCallback callback;

    /**
     * Created from the first parent's context in onCreateViewHolder and reused afterwards.
     */
    public LayoutInflater inflater;
    /**
     * Plain fields: changing showAds or showMoreIcon notifies nothing, so the change reaches only
     * rows bound later unless the caller notifies the adapter.
     */
    public boolean showAds;
    /**
     * Unlike the two flags around it, this one has a setter that redraws all rows.
     */
    public boolean showCheckIcon = true;
    public boolean showMoreIcon;

    /**
     * Nothing is observed here; observers are attached per row in onBindViewHolder.
     */
    public MediaAdapter(
            @NonNull LiveData<List<MediaModel>> selectedFile,
            @NonNull LifecycleOwner lifecycleOwner,
            @NonNull MediaActionCallback callback
    ) {
        this.selectedFile = selectedFile;
        this.lifecycleOwner = lifecycleOwner;
        this.callback = callback;
    }

    @NonNull
    public LayoutMode layoutMode = Constants.DEFAULT_LAYOUT_MODE;

    /**
     * Backing list of media only; ad rows have no entry here, and getItem maps positions around
     * them.
     */
    public final List<MediaModel> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        int count = items.size();
        if (this.showAds) {
            // An ad slot sits at positions 9, 18, 27..., each between two items, as getItem maps
            // them: the k-th slot follows 8k+1 items.
            count += Math.max(0, count - 2) / 8;
        }
        // For example, 20 items with ads give 22 positions, 26 items 29; 9 items or fewer give no
        // ad slot.
        return count;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every holder this adapter creates, ad rows included, extends BaseMediaViewHolder, so
        // this cast holds.
        @NonNull BaseMediaViewHolder baseHolder  = (BaseMediaViewHolder) holder;
        // A rebound row stops following the selection for the item it showed before.
        if (baseHolder.selectionObserver != null) {
            // Removal must come before observing again, because the field is overwritten below and
            // the old observer could then no longer be removed.
            selectedFile.removeObserver(baseHolder.selectionObserver);
        }

        if (baseHolder instanceof GridItemHolder) {
            // Any view type other than 2 maps through items; 1 is passed only to mark this as a
            // non-ad row.
            MediaModel item = getItem(position, 1);
            Intrinsics.checkNotNull(item);

            final GridItemHolder holder2 = (GridItemHolder) baseHolder;
            // Observing with the owner makes LiveData deliver its current value right away while
            // the owner is active. The check icon and alpha are therefore set during binding, not
            // only on the next selection change.
            selectedFile.observe(lifecycleOwner, holder2.selectionObserver = (it) -> GridItemHolder.updateSelectionState(item, holder2, it));

            ImageView checkIcon = holder2.binding.checkIcon;
            Intrinsics.checkNotNullExpressionValue(checkIcon, "binding.checkIcon");
            // Visibility is set on every bind because a recycled cell keeps whatever the previous
            // bind left.
            checkIcon.setVisibility(showCheckIcon ? View.VISIBLE : View.GONE);

            ImageView more = holder2.binding.more;
            Intrinsics.checkNotNullExpressionValue(more, "binding.more");
            more.setVisibility(showMoreIcon ? View.VISIBLE : View.GONE);

            if (item instanceof VideoModel) {
                holder2.binding.duration.setText(FormatUtils.formatDuration(Long.valueOf(((VideoModel) item).duration)));
                holder2.binding.duration.setVisibility(View.VISIBLE);
                // Parse or load-start failures are swallowed, so one bad URI cannot stop the rest
                // of the cell from binding.
                try {
                    // Glide.with on the thumbnail ties the request to that view's host lifecycle,
                    // and into() replaces any earlier request on the same view.
                    Glide.with(holder2.binding.thumb).load(Uri.parse(item.getUri())).centerCrop().placeholder(R.drawable.ic_video_placeholder).into(holder2.binding.thumb);
                } catch (Exception ignored) {
                }
            } else if (item instanceof AudioModel) {
                holder2.binding.duration.setText(FormatUtils.formatDuration(Long.valueOf(((AudioModel) item).duration)));
                holder2.binding.duration.setVisibility(View.VISIBLE);
                try {
                    Glide.with(holder2.binding.thumb).load(Uri.parse(item.getUri())).centerCrop().placeholder(R.drawable.ic_audio_placeholder).into(holder2.binding.thumb);
                } catch (Exception ignored) {
                }
            } else {
                // Images have no duration; hiding it stops a recycled cell from showing the
                // previous video's or audio's length.
                holder2.binding.duration.setVisibility(View.GONE);
                try {
                    Glide.with(holder2.binding.thumb).load(Uri.parse(item.getUri())).centerCrop().placeholder(R.drawable.ic_image_placeholder).into(holder2.binding.thumb);
                } catch (Exception ignored) {
                }
            }

            holder2.binding.size.setText(FormatUtils.formatSize(Long.valueOf(item.getSize())));
            // Each bind replaces the view's single click and long-click listeners, so taps always
            // report the item currently shown.
            holder2.binding.thumb.setOnClickListener((it) -> GridItemHolder.onItemClick(callback, item, it));
            holder2.binding.thumb.setOnLongClickListener((it) -> GridItemHolder.onItemLongClick(callback, item, it));
            holder2.binding.more.setOnClickListener((it) -> GridItemHolder.onMoreClick(holder2, item, callback, it));
        } else if (baseHolder instanceof ListItemHolder) {
            // The list branch mirrors the grid one, adding the title and taking clicks on the
            // whole row.
            MediaModel item = getItem(position, 0);
            Intrinsics.checkNotNull(item);

            final ListItemHolder holder2 = (ListItemHolder) baseHolder;
            selectedFile.observe(lifecycleOwner, holder2.selectionObserver = (it) -> ListItemHolder.updateSelectionState(item, holder2, it));

            ImageView checkIcon = holder2.binding.checkIcon;
            Intrinsics.checkNotNullExpressionValue(checkIcon, "binding.checkIcon");
            checkIcon.setVisibility(showCheckIcon ? View.VISIBLE : View.GONE);

            ImageView more = holder2.binding.more;
            Intrinsics.checkNotNullExpressionValue(more, "binding.more");
            more.setVisibility(showMoreIcon ? View.VISIBLE : View.GONE);

            // Only list rows show the title; grid cells leave their title view untouched.
            holder2.binding.title.setText(item.getTitle());
            if (item instanceof VideoModel) {
                holder2.binding.duration.setText(FormatUtils.formatDuration(Long.valueOf(((VideoModel) item).duration)));
                holder2.binding.duration.setVisibility(View.VISIBLE);
                try {
                    Glide.with(holder2.binding.thumb).load(Uri.parse(item.getUri())).centerCrop().placeholder(R.drawable.ic_video_placeholder).into(holder2.binding.thumb);
                } catch (Exception ignored) {
                }
            } else if (item instanceof AudioModel) {
                holder2.binding.duration.setText(FormatUtils.formatDuration(Long.valueOf(((AudioModel) item).duration)));
                holder2.binding.duration.setVisibility(View.VISIBLE);
                try {
                    Glide.with(holder2.binding.thumb).load(Uri.parse(item.getUri())).centerCrop().placeholder(R.drawable.ic_audio_placeholder).into(holder2.binding.thumb);
                } catch (Exception ignored) {
                }
            } else {
                holder2.binding.duration.setVisibility(View.GONE);
                try {
                    Glide.with(holder2.binding.thumb).load(Uri.parse(item.getUri())).centerCrop().placeholder(R.drawable.ic_image_placeholder).into(holder2.binding.thumb);
                } catch (Exception ignored) {
                }
            }

            holder2.binding.size.setText(FormatUtils.formatSize(Long.valueOf(item.getSize())));
            // In list rows the whole row layout, not just the thumbnail, takes clicks and long
            // clicks.
            holder2.binding.layout.setOnClickListener((it) -> ListItemHolder.onItemClick(callback, item, it));
            holder2.binding.layout.setOnLongClickListener((it) -> ListItemHolder.onItemLongClick(callback, item, it));
            holder2.binding.more.setOnClickListener((it) -> ListItemHolder.onMoreClick(holder2, item, callback, it));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) inflater = LayoutInflater.from(parent.getContext());

        if (viewType == 0) {

            // LIST
            View view = inflater.inflate(R.layout.nc_item_media_list, parent, false);
            // id always holds the last ID looked up, so when a lookup returns null the exception
            // below names the first missing view.
            int id = R.id.checkIcon;
            ImageView checkIcon = (ImageView) view.findViewById(id);
            if (checkIcon != null) {

                LinearLayout layout = (LinearLayout) view;
                id = R.id.duration;
                TextView duration = (TextView) view.findViewById(id);
                if (duration != null) {
                    id = R.id.more;
                    ImageView more = (ImageView) view.findViewById(id);
                    if (more != null) {
                        id = R.id.size;
                        TextView size = (TextView) view.findViewById(id);
                        if (size != null) {
                            id = R.id.thumb;
                            ClippedImageView thumb = (ClippedImageView) view.findViewById(id);
                            if (thumb != null) {
                                id = R.id.title;
                                TextView title = (TextView) view.findViewById(id);
                                if (title != null) {
                                    // The root appears twice: once as the binding's root and once
                                    // as its layout field, which receives the row clicks.
                                    NcItemMediaListBinding binding = new NcItemMediaListBinding(
                                            layout, checkIcon, layout, duration, more, size, thumb, title
                                    );

                                    Intrinsics.checkNotNullExpressionValue(binding, "inflate(\n                        inflater!!,\n                        parent,\n                        false\n                    )");
                                    return new ListItemHolder(binding);
                                }
                            }
                        }
                    }
                }

            }

            // Reached only when a required child view is absent; getResourceName turns the numeric
            // ID into a readable name for the message.
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        } else if (viewType == 1) {

            // GRID
            View view = inflater.inflate(R.layout.nc_item_media_grid, parent, false);
            int id = R.id.checkIcon;
            ImageView checkIcon = (ImageView) view.findViewById(id);
            if (checkIcon != null) {
                id = R.id.duration;
                TextView duration = (TextView) view.findViewById(id);
                if (duration != null) {
                    id = R.id.more;
                    ImageView more = (ImageView) view.findViewById(id);
                    if (more != null) {
                        id = R.id.size;
                        TextView size = (TextView) view.findViewById(id);
                        if (size != null) {
                            id = R.id.thumb;
                            ClippedImageView thumb = (ClippedImageView) view.findViewById(id);
                            if (thumb != null) {
                                id = R.id.title;
                                TextView title = (TextView) view.findViewById(id);
                                if (title != null) {

                                    // The root must be a LinearLayout, or this cast throws.
                                    LinearLayout layout = (LinearLayout) view;
                                    NcItemMediaGridBinding binding = new NcItemMediaGridBinding(
                                            layout, checkIcon, duration, more, size, thumb, title
                                    );

                                    Intrinsics.checkNotNullExpressionValue(binding, "inflate(\n                        inflater!!,\n                        parent,\n                        false\n                    )");
                                    return new GridItemHolder(binding);
                                }
                            }
                        }
                    }
                }

            }

            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        } else {

            // AD
            View view = inflater.inflate(R.layout.nc_item_ad_view, parent, false);
            if (view != null) {

                LinearLayout layout = (LinearLayout) view;
                LinearLayoutBinding binding = new LinearLayoutBinding(layout);
                Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater!!, parent, false)");
                return new AdViewHolder(binding);
            }

            throw new NullPointerException("rootView");
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        @NonNull BaseMediaViewHolder baseHolder = (BaseMediaViewHolder) holder;
        // Clearing the thumbnail cancels any pending load and releases its image, so a late result
        // cannot land in a row reused for another item. Ad rows have no thumbnail and are skipped.
        if (baseHolder instanceof GridItemHolder) {
            Glide.with(((GridItemHolder) baseHolder).binding.thumb).clear(((GridItemHolder) baseHolder).binding.thumb);
        } else if (baseHolder instanceof ListItemHolder) {
            Glide.with(((ListItemHolder) baseHolder).binding.thumb).clear(((ListItemHolder) baseHolder).binding.thumb);
        }
    }

    @Nullable
    public final MediaModel getItem(int position, int viewType) {
        // Ad positions have no model, so null is returned here. The bind paths pass a non-ad type
        // and expect a value.
        if (viewType == 2) {
            return null;
        } else {
            List<MediaModel> items = this.items;
            // Skip the ad slots placed before this position.
            int index = showAds
                    ? position - (position - 1) / 9
                    : position;
            // Java division truncates toward zero, so position 0 gives (0-1)/9 = 0, which is index
            // 0. Position 10 gives 10 - 9/9 = 9, the item right after the first ad at 9, and
            // position 20 gives 20 - 19/9 = 18.
            return (items.get(index));
        }
    }

    /**
     * Switching modes redraws every row. getItemViewType then returns the other type, so rows are
     * recreated with the new layout.
     */
    public final void setLayoutMode(@NonNull LayoutMode value) {
        Intrinsics.checkNotNullParameter(value, "value");
        layoutMode = value;
        notifyDataSetChanged();
    }

    /**
     * Rebinding every row applies the new visibility, since onBindViewHolder reads this flag each
     * time.
     */
    public final void setShowCheckIcon(boolean show) {
        showCheckIcon = show;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Ad slots are checked first, so an ad position never gets a media row in either layout.
        if (this.showAds && Constants.isAdPosition(position)) {
            return 2;
        }
        // Every mode except GRID falls back to list rows.
        return layoutMode == LayoutMode.GRID
                ? 1
                : 0;
    }
}
