/*
 * Keeps three tables in one RoomDatabase: compression history, the current image selection and
 * finished per-file compression results. Writes use insert, update and delete statements built
 * once in the constructor, each wrapped in a begin, mark-success, end transaction bracket, so a
 * failure partway leaves the table as it was. Reads turn cursor rows back into CompressionItem,
 * ImageFile and CompressionResult objects, and enum fields go to and from text through two
 * converter instances that binders and readers share. The observe methods return LiveData that
 * runs its query again when the invalidation tracker reports a change to the watched table.
 * getAllHistory runs the history query once on the calling thread. replaceSelectedFiles joins a
 * clear and an insert into one outer transaction.
 */
package app.compress.result;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import com.draranor.image_compressor._enums.CompressionState;
import com.draranor.image_compressor._enums.FileFormat;

import app.convert.CompressionStateConverter;
import app.convert.FileFormatConverter;
import app.compressor.model.ImageFile;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements CompressionDao against a single RoomDatabase passed to the constructor. Every
 * adapter, shared statement and LiveData callable below captures that database, so all of them see
 * the same transactions and the same invalidation tracker.
 */
public final class CompressionHistoryDao
        implements CompressionDao {

    /**
     * Every transaction bracket, query and LiveData in this class goes through this one instance.
     * The anonymous callables in the observe methods read it through the enclosing object when
     * they run later.
     */
    public final RoomDatabase database;

    /**
     * Used only by updateHistory. Its statement finds the target row by compressId and overwrites
     * all of that row's columns.
     */
    public final EntityDeletionOrUpdateAdapter<CompressionItem> historyUpdateAdapter;
    /**
     * Each shared delete statement must be taken with acquire and given back with release exactly
     * once per use. The clear methods below keep that pairing on both the success path and the
     * failure path.
     */
    public final SharedSQLiteStatement clearHistoryQuery;
    public final SharedSQLiteStatement clearSelectedFilesQuery;
    public final SharedSQLiteStatement clearFinishedInfoQuery;
    /**
     * Each insertion adapter pairs an INSERT OR REPLACE text with a bind method that fills the
     * slots in column order. A row that clashes with an existing row on a uniqueness constraint
     * replaces it rather than failing.
     */
    public final EntityInsertionAdapter<CompressionResult> finishedInfoInsertAdapter;
    public final EntityInsertionAdapter<ImageFile> selectedFileInsertAdapter;
    public final EntityInsertionAdapter<CompressionItem> historyInsertAdapter;

    /**
     * One converter of each kind per DAO, used when binding enums as text and again when parsing
     * that text on read. The two directions therefore stay symmetric as long as toName and
     * fromString agree.
     */
    public final FileFormatConverter fileFormatConverter = new FileFormatConverter();
    public final CompressionStateConverter compressionStateConverter = new CompressionStateConverter();

    /**
     * Builds all seven adapters and statements up front and keeps them in final fields. The
     * constructor itself issues no SQL; statements are compiled when an adapter or shared
     * statement is first acquired.
     */
    public CompressionHistoryDao(final RoomDatabase database) {
        super();
        this.database = database;
        // Writes CompressionItem rows to compression_history. insertCompressionHistory uses it,
        // and its thirteen slots match the thirteen columns in createQuery.
        this.historyInsertAdapter = new EntityInsertionAdapter<CompressionItem>(database) {
            @Override
            public String createQuery() {
                // compressId reaches the last slot through nullif(?, 0), so an item with
                // compressId 0 is written with NULL there, while compressId 7 is written as 7.
                return "INSERT OR REPLACE INTO `compression_history` (`fileName`,`fileUri`,`filePath`,`outputHeight`,`outputWidth`,`outputQuality`,`originalSize`,`originalResolution`,`fixedSize`,`outputFormat`,`status`,`placingTime`,`compressId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            }

            // The String fields each need a null branch, because bindString on an Android
            // statement rejects a null value. A null field must go through bindNull to be stored
            // as NULL.
            @Override
            public void bind(SupportSQLiteStatement stmt, CompressionItem value) {
                String _tmp = value.fileName;
                if (_tmp == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, _tmp);
                }
                String _tmp_1 = value.fileUri;
                if (_tmp_1 == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp_1);
                }
                String _tmp_2 = value.filePath;
                if (_tmp_2 == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp_2);
                }
                // The int fields are widened to long because integer values are bound only through
                // bindLong. For example, an outputHeight of 1080 is bound as 1080L.
                stmt.bindLong(4, (long) value.outputHeight);
                stmt.bindLong(5, (long) value.outputWidth);
                stmt.bindLong(6, (long) value.outputQuality);
                // originalSize is already a long, so no cast is needed. getAllHistory reads it
                // back with getLong.
                stmt.bindLong(7, value.originalSize);
                String _tmp_3 = value.originalResolution;
                if (_tmp_3 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmp_3);
                }
                stmt.bindLong(9, (long) value.fixedSize);
                // The format is stored as the text the converter returns. When that text is null,
                // the column gets NULL instead of a bindString call.
                final String _tmp_4 = fileFormatConverter.toName(value.outputFormat);
                if (_tmp_4 == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, _tmp_4);
                }
                // The status name goes straight to bindString with no null branch, unlike the
                // format above. The state text stored here is what the history readers pass to
                // compressionStateConverter.fromString.
                final String _tmp_5 = compressionStateConverter.toName(value.status);
                stmt.bindString(11, _tmp_5);
                // placingTime is the column both history queries sort on in ascending order, so
                // items bound with smaller values come first in getAllHistory and observeHistory.
                stmt.bindLong(12, value.placingTime);
                // Parameter positions start at 1 and follow the column list in createQuery() one
                // to one. A new column needs a matching position here as well as in the SQL.
                stmt.bindLong(13, (long) value.compressId);
            }
        };
        // Writes ImageFile rows to selected_files for insertSelectedFileRows. Unlike the history
        // insert, id is bound plainly with no nullif, so an id of 0 is stored as 0.
        this.selectedFileInsertAdapter = new EntityInsertionAdapter<ImageFile>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `selected_files` (`id`,`fileName`,`fileUri`,`width`,`height`,`fileSize`,`selected`,`filePath`,`pkey`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ImageFile value) {
                // Slot 1 is id, the column that observeSelectedFiles orders by in ascending order.
                stmt.bindLong(1, (long) value.id);
                String _tmp = value.fileName;
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
                String _tmp_1 = value.fileUri;
                if (_tmp_1 == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp_1);
                }
                stmt.bindLong(4, (long) value.width);
                stmt.bindLong(5, (long) value.height);
                stmt.bindLong(6, value.fileSize);
                // A boolean has no direct bind method, so true is stored as 1 and false as 0.
                // observeSelectedFiles maps any non-zero value back to true.
                stmt.bindLong(7, (value.selected) ? 1L : 0L);
                String _tmp_3 = value.filePath;
                if (_tmp_3 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmp_3);
                }
                // pkey is an Integer. Null is written as NULL, and unboxing happens only
                // in the non-null branch.
                if (value.pkey == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, (long) value.pkey);
                }
            }
        };
        // Writes CompressionResult rows to finished_compression_info for insertFinishedInfo. The
        // three finished-info observers read the rows back.
        this.finishedInfoInsertAdapter = new EntityInsertionAdapter<CompressionResult>(database) {
            @Override
            public String createQuery() {
                // The key slot receives key through nullif(?, 0), so a key of 0 is
                // stored as NULL and any other value is stored as-is.
                return "INSERT OR REPLACE INTO `finished_compression_info` (`compressionId`,`filePath`,`originalFilePath`,`height`,`width`,`originalSize`,`originalResolution`,`compressedSize`,`compressionState`,`outputFormat`,`key`) VALUES (?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CompressionResult value) {
                // compressionId is bound without nullif, so 0 is stored as 0. The finished-info
                // observers order on this column.
                stmt.bindLong(1, (long) value.compressionId);
                String _tmp = value.filePath;
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
                String _tmp_1 = value.originalFilePath;
                if (_tmp_1 == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp_1);
                }
                stmt.bindLong(4, (long) value.height);
                stmt.bindLong(5, (long) value.width);
                stmt.bindLong(6, value.originalSize);
                String _tmp_3 = value.originalResolution;
                if (_tmp_3 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmp_3);
                }
                // compressedSize is a Long that may be null. Null becomes NULL, and a value such
                // as 2048 is unboxed and bound as 2048L. The readers turn a NULL cell back into a
                // null Long.
                if (value.compressedSize == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.compressedSize);
                }
                // The state text is bound directly, as in the history insert.
                // observeSuccessfulInfo and observeFailedInfo filter on this exact text.
                final String _tmp_5 = compressionStateConverter.toName(value.compressionState);
                stmt.bindString(9, _tmp_5);
                final String _tmp_6 = fileFormatConverter.toName(value.outputFormat);
                if (_tmp_6 == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, _tmp_6);
                }
                // key is a primitive int, so slot 11 always gets a number from Java. Only the
                // nullif in the SQL can turn it into NULL.
                stmt.bindLong(11, (long) value.key);
            }
        };
        // Used by updateHistory. OR ABORT makes a constraint violation fail the statement with an
        // exception, which skips setTransactionSuccessful and rolls the bracket back.
        this.historyUpdateAdapter = new EntityDeletionOrUpdateAdapter<CompressionItem>(database) {
            @Override
            public String createQuery() {
                // The SET list uses the same column order as the history insert, plus a fourteenth
                // slot for the WHERE key. Keep the two lists aligned when adding columns.
                return "UPDATE OR ABORT `compression_history` SET `fileName` = ?,`fileUri` = ?,`filePath` = ?,`outputHeight` = ?,`outputWidth` = ?,`outputQuality` = ?,`originalSize` = ?,`originalResolution` = ?,`fixedSize` = ?,`outputFormat` = ?,`status` = ?,`placingTime` = ?,`compressId` = ? WHERE `compressId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CompressionItem value) {
                String _tmp = value.fileName;
                if (_tmp == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, _tmp);
                }
                String _tmp_1 = value.fileUri;
                if (_tmp_1 == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp_1);
                }
                String _tmp_2 = value.filePath;
                if (_tmp_2 == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp_2);
                }
                stmt.bindLong(4, (long) value.outputHeight);
                stmt.bindLong(5, (long) value.outputWidth);
                stmt.bindLong(6, (long) value.outputQuality);
                stmt.bindLong(7, value.originalSize);
                String _tmp_3 = value.originalResolution;
                if (_tmp_3 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmp_3);
                }
                stmt.bindLong(9, (long) value.fixedSize);
                final String _tmp_4 = fileFormatConverter.toName(value.outputFormat);
                if (_tmp_4 == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, _tmp_4);
                }
                // As in the history insert, the status name is bound directly with bindString and
                // no null branch.
                final String _tmp_5 = compressionStateConverter.toName(value.status);
                stmt.bindString(11, _tmp_5);
                stmt.bindLong(12, value.placingTime);
                // Slot 13 writes compressId back with its own value, and slot 14 picks the row by
                // that same value, so an update never moves a row to a different id. An item whose
                // compressId matches no row changes nothing.
                stmt.bindLong(13, (long) value.compressId);
                stmt.bindLong(14, (long) value.compressId);
            }
        };
        // WHERE 1 is always true, so this statement deletes every row of compression_history.
        // clearHistory runs it.
        this.clearHistoryQuery = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM compression_history WHERE 1";
            }
        };
        // Deletes every row of selected_files. clearSelectedFiles runs it, and so does
        // replaceSelectedFiles through that method.
        this.clearSelectedFilesQuery = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM selected_files WHERE 1";
            }
        };
        // Deletes every row of finished_compression_info. clearFinishedInfo runs it.
        this.clearFinishedInfoQuery = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM finished_compression_info WHERE 1";
            }
        };
    }

    /**
     * Stores any number of history items in one transaction. An empty array opens and commits a
     * transaction that writes nothing.
     */
    @Override
    public void insertCompressionHistory(CompressionItem... infos) {
        // setTransactionSuccessful() is reached only when the insert returns without throwing.
        // endTransaction() sits in finally, so it runs on every path, including failure.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The adapter binds and runs one statement per element in array order. If the third of
            // five items throws, the first two are rolled back with it, because
            // setTransactionSuccessful is never reached.
            this.historyInsertAdapter.insert(infos);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Public but not marked as an override. replaceSelectedFiles calls it after the clear, and it
     * can also be called on its own to add rows without clearing.
     */
    public void insertSelectedFileRows(ImageFile... files) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Each ImageFile is inserted in array order with INSERT OR REPLACE, so a file that
            // clashes with an existing row replaces that row.
            this.selectedFileInsertAdapter.insert(files);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Stores one result. observeFinishedInfo, observeSuccessfulInfo or observeFailedInfo re-query
     * after the commit, depending on the stored state.
     */
    @Override
    public void insertFinishedInfo(final CompressionResult info) {
        // Uses the same bracket as the other inserts, but inserts a single item rather than an
        // array.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // This is the single-entity insert overload, so the adapter binds and runs the
            // statement once.
            this.finishedInfoInsertAdapter.insert(info);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Because the inner brackets only join this outer transaction, the delete and the inserts are
     * committed together at the outer endTransaction. If either throws, both are rolled back, so
     * the earlier selection stays in the table.
     */
    @Override
    public void replaceSelectedFiles(ImageFile... images) {
        // clearSelectedFiles and insertSelectedFileRows each open and close their own
        // transaction bracket, nested inside this one. setTransactionSuccessful() here is reached only when both return without
        // throwing. The clear runs before images.length is read, so a null array throws
        // NullPointerException after the clear, and setTransactionSuccessful() is skipped. An empty array still clears
        // the table.
        this.database.beginTransaction();
        try {
            clearSelectedFiles();
            // Arrays.copyOf with the same length makes a new array holding the same ImageFile
            // references. That new array becomes the varargs argument of insertSelectedFileRows.
            insertSelectedFileRows(Arrays.copyOf(images, images.length));
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Overwrites the stored row whose compressId equals info.compressId with every field of info.
     * The handle call returns the changed-row count, which is not used here.
     */
    @Override
    public void updateHistory(final CompressionItem info) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handle() acquires the shared statement, binds the item into slots 1 to 14, runs it
            // and hands the statement back, also when it throws. setTransactionSuccessful() is skipped on
            // a throw.
            this.historyUpdateAdapter.handle(info);
            // Reached only after the UPDATE has run, so a constraint failure under OR ABORT leaves
            // the row as it was.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Deletes all selected files in its own transaction. When replaceSelectedFiles calls it, this
     * bracket joins the outer one, so the delete is not committed until that outer bracket ends.
     */
    @Override
    public void clearSelectedFiles() {
        this.database.assertNotSuspendingTransaction();
        // The statement is taken before the transaction opens. acquire hands back the cached
        // statement when no other caller holds it, or a new one when it is busy.
        final SupportSQLiteStatement _stmt = this.clearSelectedFilesQuery.acquire();
        this.database.beginTransaction();
        try {
            // executeUpdateDelete returns the number of deleted rows, which is ignored. An already
            // empty table runs the same path and commits with zero rows removed.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } catch (Throwable e) {
            this.database.endTransaction();
            this.clearSelectedFilesQuery.release(_stmt);
            throw e;
        }
        // On success the transaction ends first, committing the delete, and only then is the
        // statement returned for the next caller.
        this.database.endTransaction();
        // hand the shared statement back
        this.clearSelectedFilesQuery.release(_stmt);
    }

    /**
     * Removes every history row. observeHistory watches compression_history, so its LiveData runs
     * its query again after this delete.
     */
    @Override
    public void clearHistory() {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.clearHistoryQuery.acquire();
        this.database.beginTransaction();
        try {
            // No rows are selected by argument, so every call removes the whole history regardless
            // of what it holds.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } catch (Throwable e) {
            // Same failure ordering as clearSelectedFiles: end the transaction, release the
            // statement, then rethrow.
            this.database.endTransaction();
            this.clearHistoryQuery.release(_stmt);
            throw e;
        }
        this.database.endTransaction();
        // hand the shared statement back
        this.clearHistoryQuery.release(_stmt);
    }

    /**
     * Removes every finished-info row. All three finished-info observers watch this table, so each
     * of them re-queries and ends up with an empty list.
     */
    @Override
    public void clearFinishedInfo() {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.clearFinishedInfoQuery.acquire();
        this.database.beginTransaction();
        try {
            // The deleted-row count is discarded here too.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } catch (Throwable e) {
            // Same failure ordering as clearSelectedFiles: end the transaction, release the
            // statement, then rethrow.
            this.database.endTransaction();
            this.clearFinishedInfoQuery.release(_stmt);
            throw e;
        }
        this.database.endTransaction();
        // hand the shared statement back
        this.clearFinishedInfoQuery.release(_stmt);
    }

    /**
     * Runs the history query once on the calling thread and returns a new list. An empty table
     * gives an empty list, not null.
     */
    @Override
    public List<CompressionItem> getAllHistory() {
        // The query text has no placeholders, so zero arguments are requested. The pooled object
        // acquired here must be released, which the finally block below does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM compression_history ORDER BY placingTime ASC",
                0);
        this.database.assertNotSuspendingTransaction();
        // false means the cursor is read in place rather than copied first. The null argument
        // means no cancellation signal is passed.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false,
                null);
        try {
            // Each column index is found once before the loop. A missing column throws
            // IllegalArgumentException before any row is read.
            final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
            final int _cursorIndexOfFileUri = CursorUtil.getColumnIndexOrThrow(_cursor, "fileUri");
            final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
            final int _cursorIndexOfOutputHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "outputHeight");
            final int _cursorIndexOfOutputWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "outputWidth");
            final int _cursorIndexOfOutputQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "outputQuality");
            final int _cursorIndexOfOriginalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "originalSize");
            final int _cursorIndexOfOriginalResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "originalResolution");
            final int _cursorIndexOfFixedSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fixedSize");
            final int _cursorIndexOfOutputFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "outputFormat");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfPlacingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "placingTime");
            final int _cursorIndexOfCompressId = CursorUtil.getColumnIndexOrThrow(_cursor, "compressId");
            // getCount sizes the list to the number of rows, for example capacity 4 for four
            // history rows, so it never grows during the loop.
            final List<CompressionItem> _result = new ArrayList<CompressionItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CompressionItem _item;
                final String _tmpFileName;
                // Text columns are checked with isNull first, so a NULL cell becomes a null String
                // instead of going through getString.
                if (_cursor.isNull(_cursorIndexOfFileName)) {
                    _tmpFileName = null;
                } else {
                    _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                }
                final String _tmpFileUri;
                if (_cursor.isNull(_cursorIndexOfFileUri)) {
                    _tmpFileUri = null;
                } else {
                    _tmpFileUri = _cursor.getString(_cursorIndexOfFileUri);
                }
                final String _tmpFilePath;
                if (_cursor.isNull(_cursorIndexOfFilePath)) {
                    _tmpFilePath = null;
                } else {
                    _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                }
                final int _tmpOutputHeight;
                // Numeric columns are read with getInt or getLong and no isNull check.
                _tmpOutputHeight = _cursor.getInt(_cursorIndexOfOutputHeight);
                final int _tmpOutputWidth;
                _tmpOutputWidth = _cursor.getInt(_cursorIndexOfOutputWidth);
                final int _tmpOutputQuality;
                _tmpOutputQuality = _cursor.getInt(_cursorIndexOfOutputQuality);
                final long _tmpOriginalSize;
                _tmpOriginalSize = _cursor.getLong(_cursorIndexOfOriginalSize);
                final String _tmpOriginalResolution;
                if (_cursor.isNull(_cursorIndexOfOriginalResolution)) {
                    _tmpOriginalResolution = null;
                } else {
                    _tmpOriginalResolution = _cursor.getString(_cursorIndexOfOriginalResolution);
                }
                final int _tmpFixedSize;
                _tmpFixedSize = _cursor.getInt(_cursorIndexOfFixedSize);
                final FileFormat _tmpOutputFormat;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfOutputFormat)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfOutputFormat);
                }
                // The stored format text, possibly null, goes to the converter. What a null or
                // unknown text maps to is decided by FileFormatConverter.fromString.
                _tmpOutputFormat = fileFormatConverter.fromString(_tmp);
                final CompressionState _tmpStatus;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfStatus);
                }
                // The status text is turned back into a CompressionState by the converter instance
                // that also wrote it.
                _tmpStatus = compressionStateConverter.fromString(_tmp_1);
                final long _tmpPlacingTime;
                _tmpPlacingTime = _cursor.getLong(_cursorIndexOfPlacingTime);
                // The constructor takes every column except compressId. That field is filled
                // separately on the next line, so a new column needs either a constructor argument
                // or its own assignment.
                _item = new CompressionItem(_tmpFileName, _tmpFileUri, _tmpFilePath, _tmpOutputHeight, _tmpOutputWidth, _tmpOutputQuality, _tmpOriginalSize, _tmpOriginalResolution, _tmpFixedSize, _tmpOutputFormat, _tmpStatus, _tmpPlacingTime);
                _item.compressId = _cursor.getInt(_cursorIndexOfCompressId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query released in finally, so both are freed
            // even when a column lookup or converter call throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns a LiveData of the same rows and ordering as getAllHistory. The query runs when an
     * observer is active and again when compression_history changes.
     */
    @Override
    public LiveData<List<CompressionItem>> observeHistory() {
        // The query is acquired once here and shared by every run of call. That is why it is
        // released in finalize rather than after each run.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM compression_history ORDER BY placingTime ASC",
                0);
        // createLiveData registers interest in compression_history alone. false means call runs
        // outside a transaction, and its result is posted to the LiveData.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"compression_history"}, false, new Callable<List<CompressionItem>>() {
            @Override
            public List<CompressionItem> call() throws Exception {
                // database is the enclosing object's field, captured by this anonymous Callable.
                // Each run reuses the same pooled statement.
                final Cursor _cursor = DBUtil.query(database, _statement, false,
                        null);
                try {
                    final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
                    final int _cursorIndexOfFileUri = CursorUtil.getColumnIndexOrThrow(_cursor, "fileUri");
                    final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
                    final int _cursorIndexOfOutputHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "outputHeight");
                    final int _cursorIndexOfOutputWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "outputWidth");
                    final int _cursorIndexOfOutputQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "outputQuality");
                    final int _cursorIndexOfOriginalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "originalSize");
                    final int _cursorIndexOfOriginalResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "originalResolution");
                    final int _cursorIndexOfFixedSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fixedSize");
                    final int _cursorIndexOfOutputFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "outputFormat");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    // The column lookups are repeated on every run because each run opens a fresh
                    // cursor.
                    final int _cursorIndexOfPlacingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "placingTime");
                    final int _cursorIndexOfCompressId = CursorUtil.getColumnIndexOrThrow(_cursor, "compressId");
                    final List<CompressionItem> _result = new ArrayList<CompressionItem>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final CompressionItem _item;
                        final String _tmpFileName;
                        if (_cursor.isNull(_cursorIndexOfFileName)) {
                            _tmpFileName = null;
                        } else {
                            _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                        }
                        final String _tmpFileUri;
                        if (_cursor.isNull(_cursorIndexOfFileUri)) {
                            _tmpFileUri = null;
                        } else {
                            _tmpFileUri = _cursor.getString(_cursorIndexOfFileUri);
                        }
                        final String _tmpFilePath;
                        if (_cursor.isNull(_cursorIndexOfFilePath)) {
                            _tmpFilePath = null;
                        } else {
                            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                        }
                        final int _tmpOutputHeight;
                        _tmpOutputHeight = _cursor.getInt(_cursorIndexOfOutputHeight);
                        final int _tmpOutputWidth;
                        _tmpOutputWidth = _cursor.getInt(_cursorIndexOfOutputWidth);
                        final int _tmpOutputQuality;
                        _tmpOutputQuality = _cursor.getInt(_cursorIndexOfOutputQuality);
                        final long _tmpOriginalSize;
                        _tmpOriginalSize = _cursor.getLong(_cursorIndexOfOriginalSize);
                        final String _tmpOriginalResolution;
                        if (_cursor.isNull(_cursorIndexOfOriginalResolution)) {
                            _tmpOriginalResolution = null;
                        } else {
                            _tmpOriginalResolution = _cursor.getString(_cursorIndexOfOriginalResolution);
                        }
                        final int _tmpFixedSize;
                        _tmpFixedSize = _cursor.getInt(_cursorIndexOfFixedSize);
                        final FileFormat _tmpOutputFormat;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfOutputFormat)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfOutputFormat);
                        }
                        // The mapping from here to the end of the loop is the same as in
                        // getAllHistory, including setting compressId after construction.
                        _tmpOutputFormat = fileFormatConverter.fromString(_tmp);
                        final CompressionState _tmpStatus;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfStatus);
                        }
                        _tmpStatus = compressionStateConverter.fromString(_tmp_1);
                        final long _tmpPlacingTime;
                        _tmpPlacingTime = _cursor.getLong(_cursorIndexOfPlacingTime);
                        _item = new CompressionItem(_tmpFileName, _tmpFileUri, _tmpFilePath, _tmpOutputHeight, _tmpOutputWidth, _tmpOutputQuality, _tmpOriginalSize, _tmpOriginalResolution, _tmpFixedSize, _tmpOutputFormat, _tmpStatus, _tmpPlacingTime);
                        _item.compressId = _cursor.getInt(_cursorIndexOfCompressId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed on each run. The statement stays held for the next
                    // invalidation.
                    _cursor.close();
                }
            }

            // Runs when the Callable is garbage collected, which returns the pooled query object.
            // Until then the query stays held by this LiveData.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Emits every finished result, newest first by compressionId; for example, ids 1, 2 and 3
     * arrive as 3, 2, 1.
     */
    @Override
    public LiveData<List<CompressionResult>> observeFinishedInfo() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM finished_compression_info ORDER BY compressionId DESC",
                0);
        // Watches finished_compression_info, so any insert or clear on that table makes this
        // LiveData emit a fresh list.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"finished_compression_info"}, false, new Callable<List<CompressionResult>>() {
            @Override
            public List<CompressionResult> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false,
                        null);
                try {
                    final int _cursorIndexOfCompressionId = CursorUtil.getColumnIndexOrThrow(_cursor, "compressionId");
                    final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
                    final int _cursorIndexOfOriginalFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "originalFilePath");
                    final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
                    final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
                    final int _cursorIndexOfOriginalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "originalSize");
                    final int _cursorIndexOfOriginalResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "originalResolution");
                    // compressedSize is the only column here that is read back into a nullable
                    // number.
                    final int _cursorIndexOfCompressedSize = CursorUtil.getColumnIndexOrThrow(_cursor, "compressedSize");
                    final int _cursorIndexOfCompressionState = CursorUtil.getColumnIndexOrThrow(_cursor, "compressionState");
                    final int _cursorIndexOfOutputFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "outputFormat");
                    final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
                    final List<CompressionResult> _result = new ArrayList<CompressionResult>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final CompressionResult _item;
                        final int _tmpCompressionId;
                        _tmpCompressionId = _cursor.getInt(_cursorIndexOfCompressionId);
                        final String _tmpFilePath;
                        if (_cursor.isNull(_cursorIndexOfFilePath)) {
                            _tmpFilePath = null;
                        } else {
                            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                        }
                        final String _tmpOriginalFilePath;
                        if (_cursor.isNull(_cursorIndexOfOriginalFilePath)) {
                            _tmpOriginalFilePath = null;
                        } else {
                            _tmpOriginalFilePath = _cursor.getString(_cursorIndexOfOriginalFilePath);
                        }
                        final int _tmpHeight;
                        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                        final int _tmpWidth;
                        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                        final long _tmpOriginalSize;
                        _tmpOriginalSize = _cursor.getLong(_cursorIndexOfOriginalSize);
                        final String _tmpOriginalResolution;
                        if (_cursor.isNull(_cursorIndexOfOriginalResolution)) {
                            _tmpOriginalResolution = null;
                        } else {
                            _tmpOriginalResolution = _cursor.getString(_cursorIndexOfOriginalResolution);
                        }
                        // A NULL size becomes a null Long. Any other value is read with getLong
                        // and autoboxed, so 2048 becomes Long 2048.
                        final Long _tmpCompressedSize;
                        if (_cursor.isNull(_cursorIndexOfCompressedSize)) {
                            _tmpCompressedSize = null;
                        } else {
                            _tmpCompressedSize = _cursor.getLong(_cursorIndexOfCompressedSize);
                        }
                        final CompressionState _tmpCompressionState;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfCompressionState)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfCompressionState);
                        }
                        // Both enum columns are null-checked as text first, then parsed by the
                        // shared converters, as in the history readers.
                        _tmpCompressionState = compressionStateConverter.fromString(_tmp);
                        final FileFormat _tmpOutputFormat;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfOutputFormat)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfOutputFormat);
                        }
                        _tmpOutputFormat = fileFormatConverter.fromString(_tmp_1);
                        // The constructor arguments follow the order of the constructor's
                        // parameters, not the column order of the insert statement. key comes last
                        // and is set separately.
                        _item = new CompressionResult(_tmpCompressionId, _tmpFilePath, _tmpOriginalFilePath, _tmpHeight, _tmpWidth, _tmpOriginalSize, _tmpOriginalResolution, _tmpCompressedSize, _tmpCompressionState, _tmpOutputFormat);
                        // key is not a constructor argument, so it is set from the row after
                        // construction.
                        _item.key = _cursor.getInt(_cursorIndexOfKey);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // As in observeHistory, the shared statement is released only when this Callable is
            // garbage collected.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Emits the current selection ordered by id ascending. It re-runs after replaceSelectedFiles,
     * insertSelectedFileRows or clearSelectedFiles change selected_files.
     */
    @Override
    public LiveData<List<ImageFile>> observeSelectedFiles() {
        // Ordering by id returns rows in ascending id order regardless of insertion order, for
        // example ids 5, 2 and 9 arrive as 2, 5, 9.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM selected_files ORDER BY id ASC", 0);
        return this.database.getInvalidationTracker().createLiveData(new String[]{"selected_files"}, false, new Callable<List<ImageFile>>() {
            @Override
            public List<ImageFile> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false,
                        null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
                    final int _cursorIndexOfFileUri = CursorUtil.getColumnIndexOrThrow(_cursor, "fileUri");
                    final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
                    final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
                    final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
                    final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
                    final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
                    // pkey is looked up like the other columns but is read after the constructor
                    // call, because it is not a constructor parameter.
                    final int _cursorIndexOfPkey = CursorUtil.getColumnIndexOrThrow(_cursor, "pkey");
                    final List<ImageFile> _result = new ArrayList<ImageFile>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ImageFile _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpFileName;
                        if (_cursor.isNull(_cursorIndexOfFileName)) {
                            _tmpFileName = null;
                        } else {
                            _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                        }
                        final String _tmpFileUri;
                        if (_cursor.isNull(_cursorIndexOfFileUri)) {
                            _tmpFileUri = null;
                        } else {
                            _tmpFileUri = _cursor.getString(_cursorIndexOfFileUri);
                        }
                        final int _tmpWidth;
                        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                        final int _tmpHeight;
                        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                        final long _tmpFileSize;
                        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
                        final boolean _tmpSelected;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfSelected);
                        // Any non-zero value counts as selected: 1 gives true, 0 gives false, and
                        // a stored 2 would also give true.
                        _tmpSelected = _tmp != 0;
                        final String _tmpFilePath;
                        if (_cursor.isNull(_cursorIndexOfFilePath)) {
                            _tmpFilePath = null;
                        } else {
                            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                        }
                        // pkey is not a constructor argument, so it is set after
                        // construction. A NULL pkey gives null.
                        _item = new ImageFile(_tmpId, _tmpFileName, _tmpFileUri, _tmpWidth, _tmpHeight, _tmpFileSize, _tmpSelected, _tmpFilePath);
                        final Integer _tmpPkey;
                        if (_cursor.isNull(_cursorIndexOfPkey)) {
                            _tmpPkey = null;
                        } else {
                            // getInt is called only after the NULL check, so a stored NULL stays
                            // null instead of being read as a number.
                            _tmpPkey = _cursor.getInt(_cursorIndexOfPkey);
                        }
                        _item.pkey = _tmpPkey;
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Releases the pooled query when this Callable is collected, matching the other
            // observers.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Emits only results whose state text is SUCCESS, newest first. It watches the whole
     * finished_compression_info table, so a change to any row, including failed ones, re-runs this
     * filtered query.
     */
    @Override
    public LiveData<List<CompressionResult>> observeSuccessfulInfo() {
        // The filter compares the stored text with the literal SUCCESS. It therefore matches only
        // rows whose state text, as written by compressionStateConverter.toName, is exactly that
        // string.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM finished_compression_info WHERE compressionState=='SUCCESS' ORDER BY compressionId DESC",
                0);
        return this.database.getInvalidationTracker().createLiveData(new String[]{"finished_compression_info"}, false, new Callable<List<CompressionResult>>() {
            @Override
            public List<CompressionResult> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false,
                        null);
                try {
                    // The mapping below matches observeFinishedInfo field for field; only the row
                    // filter in the SQL differs.
                    final int _cursorIndexOfCompressionId = CursorUtil.getColumnIndexOrThrow(_cursor, "compressionId");
                    final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
                    final int _cursorIndexOfOriginalFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "originalFilePath");
                    final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
                    final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
                    final int _cursorIndexOfOriginalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "originalSize");
                    final int _cursorIndexOfOriginalResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "originalResolution");
                    final int _cursorIndexOfCompressedSize = CursorUtil.getColumnIndexOrThrow(_cursor, "compressedSize");
                    final int _cursorIndexOfCompressionState = CursorUtil.getColumnIndexOrThrow(_cursor, "compressionState");
                    final int _cursorIndexOfOutputFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "outputFormat");
                    final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
                    final List<CompressionResult> _result = new ArrayList<CompressionResult>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final CompressionResult _item;
                        final int _tmpCompressionId;
                        _tmpCompressionId = _cursor.getInt(_cursorIndexOfCompressionId);
                        final String _tmpFilePath;
                        if (_cursor.isNull(_cursorIndexOfFilePath)) {
                            _tmpFilePath = null;
                        } else {
                            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                        }
                        final String _tmpOriginalFilePath;
                        if (_cursor.isNull(_cursorIndexOfOriginalFilePath)) {
                            _tmpOriginalFilePath = null;
                        } else {
                            _tmpOriginalFilePath = _cursor.getString(_cursorIndexOfOriginalFilePath);
                        }
                        final int _tmpHeight;
                        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                        final int _tmpWidth;
                        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                        final long _tmpOriginalSize;
                        _tmpOriginalSize = _cursor.getLong(_cursorIndexOfOriginalSize);
                        final String _tmpOriginalResolution;
                        if (_cursor.isNull(_cursorIndexOfOriginalResolution)) {
                            _tmpOriginalResolution = null;
                        } else {
                            _tmpOriginalResolution = _cursor.getString(_cursorIndexOfOriginalResolution);
                        }
                        final Long _tmpCompressedSize;
                        if (_cursor.isNull(_cursorIndexOfCompressedSize)) {
                            _tmpCompressedSize = null;
                        } else {
                            // Non-null sizes are autoboxed into a Long, as in observeFinishedInfo.
                            _tmpCompressedSize = _cursor.getLong(_cursorIndexOfCompressedSize);
                        }
                        final CompressionState _tmpCompressionState;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfCompressionState)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfCompressionState);
                        }
                        // These rows were selected by their state text, so this parse gives
                        // whatever state the converter maps SUCCESS to.
                        _tmpCompressionState = compressionStateConverter.fromString(_tmp);
                        final FileFormat _tmpOutputFormat;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfOutputFormat)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfOutputFormat);
                        }
                        _tmpOutputFormat = fileFormatConverter.fromString(_tmp_1);
                        _item = new CompressionResult(_tmpCompressionId, _tmpFilePath, _tmpOriginalFilePath, _tmpHeight, _tmpWidth, _tmpOriginalSize, _tmpOriginalResolution, _tmpCompressedSize, _tmpCompressionState, _tmpOutputFormat);
                        // As in observeFinishedInfo, key is set after construction.
                        _item.key = _cursor.getInt(_cursorIndexOfKey);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Releases this query's pooled object when the Callable is collected.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Emits only results whose state text is FAILED, oldest first by compressionId, the opposite
     * order from observeSuccessfulInfo. Any change to finished_compression_info re-runs it.
     */
    @Override
    public LiveData<List<CompressionResult>> observeFailedInfo() {
        // As with SUCCESS above, the literal FAILED must match the stored state text exactly, or
        // no rows are returned.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM finished_compression_info WHERE compressionState=='FAILED' ORDER BY compressionId ASC",
                0);
        return this.database.getInvalidationTracker().createLiveData(new String[]{"finished_compression_info"}, false, new Callable<List<CompressionResult>>() {
            @Override
            public List<CompressionResult> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false,
                        null);
                try {
                    // The column lookups and row mapping repeat the other finished-info readers.
                    final int _cursorIndexOfCompressionId = CursorUtil.getColumnIndexOrThrow(_cursor, "compressionId");
                    final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
                    final int _cursorIndexOfOriginalFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "originalFilePath");
                    final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
                    final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
                    final int _cursorIndexOfOriginalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "originalSize");
                    final int _cursorIndexOfOriginalResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "originalResolution");
                    final int _cursorIndexOfCompressedSize = CursorUtil.getColumnIndexOrThrow(_cursor, "compressedSize");
                    final int _cursorIndexOfCompressionState = CursorUtil.getColumnIndexOrThrow(_cursor, "compressionState");
                    final int _cursorIndexOfOutputFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "outputFormat");
                    final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
                    final List<CompressionResult> _result = new ArrayList<CompressionResult>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final CompressionResult _item;
                        final int _tmpCompressionId;
                        _tmpCompressionId = _cursor.getInt(_cursorIndexOfCompressionId);
                        final String _tmpFilePath;
                        if (_cursor.isNull(_cursorIndexOfFilePath)) {
                            _tmpFilePath = null;
                        } else {
                            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                        }
                        final String _tmpOriginalFilePath;
                        if (_cursor.isNull(_cursorIndexOfOriginalFilePath)) {
                            _tmpOriginalFilePath = null;
                        } else {
                            _tmpOriginalFilePath = _cursor.getString(_cursorIndexOfOriginalFilePath);
                        }
                        final int _tmpHeight;
                        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                        final int _tmpWidth;
                        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                        final long _tmpOriginalSize;
                        _tmpOriginalSize = _cursor.getLong(_cursorIndexOfOriginalSize);
                        final String _tmpOriginalResolution;
                        if (_cursor.isNull(_cursorIndexOfOriginalResolution)) {
                            _tmpOriginalResolution = null;
                        } else {
                            _tmpOriginalResolution = _cursor.getString(_cursorIndexOfOriginalResolution);
                        }
                        final Long _tmpCompressedSize;
                        if (_cursor.isNull(_cursorIndexOfCompressedSize)) {
                            _tmpCompressedSize = null;
                        } else {
                            _tmpCompressedSize = _cursor.getLong(_cursorIndexOfCompressedSize);
                        }
                        final CompressionState _tmpCompressionState;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfCompressionState)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfCompressionState);
                        }
                        // Rows reaching this point all hold the text FAILED, so every item in the
                        // list carries the state the converter parses from it.
                        _tmpCompressionState = compressionStateConverter.fromString(_tmp);
                        final FileFormat _tmpOutputFormat;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfOutputFormat)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfOutputFormat);
                        }
                        _tmpOutputFormat = fileFormatConverter.fromString(_tmp_1);
                        _item = new CompressionResult(_tmpCompressionId, _tmpFilePath, _tmpOriginalFilePath, _tmpHeight, _tmpWidth, _tmpOriginalSize, _tmpOriginalResolution, _tmpCompressedSize, _tmpCompressionState, _tmpOutputFormat);
                        // As in observeFinishedInfo, key is set after construction.
                        _item.key = _cursor.getInt(_cursorIndexOfKey);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Releases this query's pooled object when the Callable is collected, as in the other
            // observers.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }
}
