/*
 * Builds an AsyncListDiffer for ImageFile lists. It compares lists with the given
 * ImageFileDiffCallback off the main thread and reports the resulting inserts, removals, moves and
 * changes straight to the given OutputListAdapter.
 */
package app.list;

import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.AsyncListDiffer;

import app.compressor.model.ImageFile;
import app.compressor.model.ImageFileDiffCallback;

public final class OutputAsyncDiffer extends AsyncListDiffer<ImageFile> {
  public OutputAsyncDiffer(OutputListAdapter adapter,
                           ImageFileDiffCallback diffCallback) {
    super(
        new AdapterListUpdateCallback(adapter),
        (new AsyncDifferConfig.Builder<ImageFile>(diffCallback)).build()
    );
  }
}
