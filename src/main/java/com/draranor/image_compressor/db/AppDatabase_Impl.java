/*
 * Implements the Room database by building the SQLite open helper whose callback creates, drops
 * and validates the three tables, setting up change tracking over them, clearing them, and handing
 * out a lazily created CompressionDao. When a connection is opened, RoomOpenHelper runs
 * createAllTables on a new file, or the migration hooks and onValidateSchema on an existing one,
 * and then onOpen records the connection and starts the invalidation tracker. The three table
 * names recur in createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker and
 * clearAllTables, and must be kept in step across all five.
 */
package com.draranor.image_compressor.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.compress.result.CompressionDao;
import app.compress.result.CompressionHistoryDao;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Backing field for the lazily created DAO. It is volatile so that compressionDao's unlocked
     * first check sees a fully built object.
     */
    public volatile CompressionDao dao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Seven is the schema version. A stored database with another version takes the migration
        // path, and because AppDatabase sets destructive fallback with no migrations, it ends up
        // dropped and recreated.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(7) {
            @Override
            public void createAllTables(final SupportSQLiteDatabase _db) {
                // Column types and NOT NULL flags here must match the TableInfo entries in
                // onValidateSchema exactly, or the next open fails validation.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `compression_history` (`fileName` TEXT, `fileUri` TEXT NOT NULL, `filePath` TEXT NOT NULL, `outputHeight` INTEGER NOT NULL, `outputWidth` INTEGER NOT NULL, `outputQuality` INTEGER NOT NULL, `originalSize` INTEGER NOT NULL, `originalResolution` TEXT NOT NULL, `fixedSize` INTEGER NOT NULL, `outputFormat` TEXT NOT NULL, `status` TEXT NOT NULL, `placingTime` INTEGER NOT NULL, `compressId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // pkey is a primary key declared without NOT NULL, matching notNull false for it
                // in onValidateSchema.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `selected_files` (`id` INTEGER NOT NULL, `fileName` TEXT, `fileUri` TEXT, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `fileSize` INTEGER NOT NULL, `selected` INTEGER NOT NULL, `filePath` TEXT, `pkey` INTEGER PRIMARY KEY AUTOINCREMENT)");
                // compressedSize is the one nullable INTEGER in this table besides the key set-up,
                // so a row can exist before its compressed size is known.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `finished_compression_info` (`compressionId` INTEGER NOT NULL, `filePath` TEXT, `originalFilePath` TEXT, `height` INTEGER NOT NULL, `width` INTEGER NOT NULL, `originalSize` INTEGER NOT NULL, `originalResolution` TEXT, `compressedSize` INTEGER, `compressionState` TEXT NOT NULL, `outputFormat` TEXT NOT NULL, `key` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // room_master_table keeps the identity hash in the fixed row with id 42, and
                // INSERT OR REPLACE keeps that to a single row that opening checks against the
                // expected hash.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '22ce897dd248300ad9cd455c83f84283')");
            }

            @Override
            public void dropAllTables(final SupportSQLiteDatabase _db) {
                // Runs during a destructive rebuild before createAllTables. IF EXISTS keeps it
                // from failing when an older file lacks one of these tables.
                _db.execSQL("DROP TABLE IF EXISTS `compression_history`");
                _db.execSQL("DROP TABLE IF EXISTS `selected_files`");
                _db.execSQL("DROP TABLE IF EXISTS `finished_compression_info`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        // Registered callbacks must not be null
                        if (mCallbacks.get(_i) == null) {
                            throw new NullPointerException();
                        }
                    }
                }
            }

            @Override
            public void onCreate(final SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        // Registered callbacks must not be null
                        if (mCallbacks.get(_i) == null) {
                            throw new NullPointerException();
                        }
                    }
                }
            }

            @Override
            public void onOpen(final SupportSQLiteDatabase _db) {
                // The connection is recorded before the tracker set-up and the callbacks run, so
                // they all act on a field that is already set.
                AppDatabase_Impl.this.mDatabase = _db;
                // Starts tracking on this connection so that writes to the three tables can be
                // reported to observers.
                AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(final SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPostMigrate(final SupportSQLiteDatabase _db) {
                // Drops Room's FTS content-sync triggers after a migration. None of the tables
                // declared here is an FTS table.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
                // Builds the expected shape of each table and compares it with what TableInfo.read
                // finds in the file. The first mismatch ends validation with a message showing
                // both shapes, so the open fails instead of running queries against a wrong
                // schema.
                final HashMap<String, TableInfo.Column> _columnsCompressionHistory = new HashMap<String, TableInfo.Column>(13);
                // Arguments are the column name, SQL type, notNull flag, position in the primary
                // key (0 when not part of it) and default value.
                _columnsCompressionHistory.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, 1));
                _columnsCompressionHistory.put("fileUri", new TableInfo.Column("fileUri", "TEXT", true, 0, null, 1));
                _columnsCompressionHistory.put("filePath", new TableInfo.Column("filePath", "TEXT", true, 0, null, 1));
                _columnsCompressionHistory.put("outputHeight", new TableInfo.Column("outputHeight", "INTEGER", true, 0, null, 1));
                _columnsCompressionHistory.put("outputWidth", new TableInfo.Column("outputWidth", "INTEGER", true, 0, null, 1));
                _columnsCompressionHistory.put("outputQuality", new TableInfo.Column("outputQuality", "INTEGER", true, 0, null, 1));
                _columnsCompressionHistory.put("originalSize", new TableInfo.Column("originalSize", "INTEGER", true, 0, null, 1));
                _columnsCompressionHistory.put("originalResolution", new TableInfo.Column("originalResolution", "TEXT", true, 0, null, 1));
                _columnsCompressionHistory.put("fixedSize", new TableInfo.Column("fixedSize", "INTEGER", true, 0, null, 1));
                _columnsCompressionHistory.put("outputFormat", new TableInfo.Column("outputFormat", "TEXT", true, 0, null, 1));
                _columnsCompressionHistory.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
                _columnsCompressionHistory.put("placingTime", new TableInfo.Column("placingTime", "INTEGER", true, 0, null, 1));
                // compressId is this table's only key column, at position 1.
                _columnsCompressionHistory.put("compressId", new TableInfo.Column("compressId", "INTEGER", true, 1, null, 1));
                // The empty sets state that no foreign keys or indices are expected on this table.
                final HashSet<TableInfo.ForeignKey> _foreignKeysCompressionHistory = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCompressionHistory = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCompressionHistory = new TableInfo("compression_history", _columnsCompressionHistory, _foreignKeysCompressionHistory, _indicesCompressionHistory);
                final TableInfo _existingCompressionHistory = TableInfo.read(_db, "compression_history");
                if (!_infoCompressionHistory.equals(_existingCompressionHistory)) {
                    // The message names the table and the entity class mapped to it, then the
                    // expected and found shapes.
                    return new RoomOpenHelper.ValidationResult(false, "compression_history(app.compress.result.CompressionItem).\n"
                            + " Expected:\n" + _infoCompressionHistory + "\n"
                            + " Found:\n" + _existingCompressionHistory);
                }
                final HashMap<String, TableInfo.Column> _columnsSelectedFiles = new HashMap<String, TableInfo.Column>(9);
                _columnsSelectedFiles.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
                _columnsSelectedFiles.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, 1));
                _columnsSelectedFiles.put("fileUri", new TableInfo.Column("fileUri", "TEXT", false, 0, null, 1));
                _columnsSelectedFiles.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, 1));
                _columnsSelectedFiles.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, 1));
                _columnsSelectedFiles.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", true, 0, null, 1));
                _columnsSelectedFiles.put("selected", new TableInfo.Column("selected", "INTEGER", true, 0, null, 1));
                _columnsSelectedFiles.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0, null, 1));
                // A key column that may be null, matching its CREATE statement.
                _columnsSelectedFiles.put("pkey", new TableInfo.Column("pkey", "INTEGER", false, 1, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSelectedFiles = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSelectedFiles = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSelectedFiles = new TableInfo("selected_files", _columnsSelectedFiles, _foreignKeysSelectedFiles, _indicesSelectedFiles);
                final TableInfo _existingSelectedFiles = TableInfo.read(_db, "selected_files");
                if (!_infoSelectedFiles.equals(_existingSelectedFiles)) {
                    return new RoomOpenHelper.ValidationResult(false, "selected_files(app.compressor.model.ImageFile).\n"
                            + " Expected:\n" + _infoSelectedFiles + "\n"
                            + " Found:\n" + _existingSelectedFiles);
                }
                final HashMap<String, TableInfo.Column> _columnsFinishedCompressionInfo = new HashMap<String, TableInfo.Column>(11);
                _columnsFinishedCompressionInfo.put("compressionId", new TableInfo.Column("compressionId", "INTEGER", true, 0, null, 1));
                _columnsFinishedCompressionInfo.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0, null, 1));
                _columnsFinishedCompressionInfo.put("originalFilePath", new TableInfo.Column("originalFilePath", "TEXT", false, 0, null, 1));
                _columnsFinishedCompressionInfo.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, 1));
                _columnsFinishedCompressionInfo.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, 1));
                _columnsFinishedCompressionInfo.put("originalSize", new TableInfo.Column("originalSize", "INTEGER", true, 0, null, 1));
                _columnsFinishedCompressionInfo.put("originalResolution", new TableInfo.Column("originalResolution", "TEXT", false, 0, null, 1));
                // Nullable, unlike originalSize, so validation expects notNull false here.
                _columnsFinishedCompressionInfo.put("compressedSize", new TableInfo.Column("compressedSize", "INTEGER", false, 0, null, 1));
                _columnsFinishedCompressionInfo.put("compressionState", new TableInfo.Column("compressionState", "TEXT", true, 0, null, 1));
                _columnsFinishedCompressionInfo.put("outputFormat", new TableInfo.Column("outputFormat", "TEXT", true, 0, null, 1));
                _columnsFinishedCompressionInfo.put("key", new TableInfo.Column("key", "INTEGER", true, 1, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFinishedCompressionInfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFinishedCompressionInfo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFinishedCompressionInfo = new TableInfo("finished_compression_info", _columnsFinishedCompressionInfo, _foreignKeysFinishedCompressionInfo, _indicesFinishedCompressionInfo);
                final TableInfo _existingFinishedCompressionInfo = TableInfo.read(_db, "finished_compression_info");
                if (!_infoFinishedCompressionInfo.equals(_existingFinishedCompressionInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "finished_compression_info(app.compress.result.CompressionResult).\n"
                            + " Expected:\n" + _infoFinishedCompressionInfo + "\n"
                            + " Found:\n" + _existingFinishedCompressionInfo);
                }
                // All three tables matched, so the open can proceed.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "22ce897dd248300ad9cd455c83f84283", "bbc5423a9b09fc07dcc9f80782f8396f");
        final Context _context = config.context;
        final String _name = config.name;
        // Checked before the builder runs, so a missing context fails with a clear message rather
        // than deeper inside the helper.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The configured name becomes the database file name, and the callback above drives
        // create, migrate, validate and open.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context)
                .name(_name)
                .callback(_openCallback)
                .build();
        // The factory from the configuration builds the actual helper; this call only creates it
        // and does not open the database.
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No FTS shadow tables and no views, so both maps are empty and the tracker watches only
        // the three named tables.
        final HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "compression_history", "selected_files", "finished_compression_info");
    }

    @Override
    public void clearAllTables() {
        // Refuses to run on the main thread, since it deletes from every table and may vacuum the
        // file.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All three deletes run in one transaction, so a failure part-way leaves every table
            // as it was.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `compression_history`");
            _db.execSQL("DELETE FROM `selected_files`");
            _db.execSQL("DELETE FROM `finished_compression_info`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs in finally after the transaction ends. A full WAL checkpoint writes the log
            // back to the main file, and VACUUM, which SQLite cannot run inside a transaction, is
            // skipped while an outer transaction is still open.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO to the type converters it needs; CompressionDao needs none, so its list is
        // empty.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(CompressionDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public CompressionDao compressionDao() {
        // Fast path without locking once the DAO exists.
        if (dao != null) {
            return dao;
        } else {
            // Re-checks under this database's monitor so that concurrent first callers all get the
            // same CompressionHistoryDao.
            synchronized(this) {
                if(dao == null) {
                    dao = new CompressionHistoryDao(this);
                }
                return dao;
            }
        }
    }
}
