/*
 * Declares what a media picker view reports about its current display, loading, search and
 * selection state. It also declares the actions it accepts, either on a single item or on a whole
 * list. Items are exposed as LiveData, so observers are notified of each new list instead of
 * polling.
 */
package app.ui.mediapicker.contract;

import android.view.MenuItem;

import androidx.lifecycle.LiveData;

import com.brarazo.mediapicker.domain.enums.LayoutMode;
import com.brarazo.mediapicker.domain.enums.MediaType;
import com.brarazo.mediapicker.domain.enums.SortMode;
import com.brarazo.mediapicker.domain.enums.SortOrder;

import app.media.model.MediaModel;

import java.util.List;

public interface MediaPickerView {

  public MediaType getMediaType();

  public LiveData<List<MediaModel>> getMediaItems();

  public SortMode getSortMode();

  public SortOrder getSortOrder();

  public LayoutMode getLayoutMode();

  public boolean isEditable();

  public boolean isLoading();

  public boolean isSearchActive();

  public boolean isSelectionMode();

  /**
   * Each item-level call receives the MediaModel it concerns directly, rather than an index.
   */
  public boolean isSelected(MediaModel item);

  public void openMedia(MediaModel item);

  public boolean onItemMenuClick(MediaModel item, MenuItem menuItem);

  public void refresh();

  /**
   * This method and updateMediaItems both accept lists of any MediaModel subtype.
   */
  public void showMediaItems(List<? extends MediaModel> items);

  public void toggleSelection(MediaModel item);

  public void updateMediaItems(List<? extends MediaModel> items);
}
