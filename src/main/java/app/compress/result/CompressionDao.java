/*
 * Declares the reads and writes that the compression flow makes on its three tables. Writes take
 * rows directly. The observe methods return LiveData, so callers receive a new list each time the
 * table changes.
 */
package app.compress.result;

import androidx.lifecycle.LiveData;

import app.compressor.model.ImageFile;

import java.util.List;

/**
 * Access to the three tables of AppDatabase: the compression queue (compression_history), the
 * selected files (selected_files) and the results (finished_compression_info). Implemented by
 * CompressionHistoryDao.
 */
public interface CompressionDao {
    /**
     * Varargs, so one call can queue several items.
     */
    void insertCompressionHistory(CompressionItem... infos);

    void insertFinishedInfo(CompressionResult info);

    /**
     * Clears selected_files, then inserts the given files, in one transaction.
     */
    void replaceSelectedFiles(ImageFile... images);

    void updateHistory(CompressionItem info);

    void clearSelectedFiles();

    void clearHistory();

    void clearFinishedInfo();

    /**
     * A one-off list rather than LiveData, returned once per call.
     */
    List<CompressionItem> getAllHistory();

    LiveData<List<CompressionItem>> observeHistory();

    LiveData<List<CompressionResult>> observeFinishedInfo();

    LiveData<List<ImageFile>> observeSelectedFiles();

    /**
     * The finished results split by outcome.
     */
    LiveData<List<CompressionResult>> observeSuccessfulInfo();

    LiveData<List<CompressionResult>> observeFailedInfo();
}
