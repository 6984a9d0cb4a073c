package com.draranor.image_compressor.db;

import android.content.Context;

import app.compress.result.CompressionDao;
import app.compress.result.CompressionHistoryDao;
import e.z.g_2;
import e.z.n_2;
import e.z.p;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database behind AppDatabase: it creates the three tables, checks their shape on open
 * and hands out one CompressionDao.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * volatile so the unlocked read in compressionDao() never sees a partly built DAO.
     */
    public volatile CompressionDao dao;

    @Override
    public e.b0.a.c e(g_2 config) {
        final p _openCallback = new p(config, new p.a(7) {
            @Override
            public void a(final e.b0.a.b _db) {
                // IF NOT EXISTS lets this run against a file that already holds the table. Every
                // column list here must stay in step with the expected maps in the validation
                // method below, or an existing file fails validation.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `compression_history` (`fileName` TEXT, `fileUri` TEXT NOT NULL, `filePath` TEXT NOT NULL, `outputHeight` INTEGER NOT NULL, `outputWidth` INTEGER NOT NULL, `outputQuality` INTEGER NOT NULL, `originalSize` INTEGER NOT NULL, `originalResolution` TEXT NOT NULL, `fixedSize` INTEGER NOT NULL, `outputFormat` TEXT NOT NULL, `status` TEXT NOT NULL, `placingTime` INTEGER NOT NULL, `compressId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // pkey is the only primary key without NOT NULL; its expected entry below is
                // marked nullable to match.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `selected_files` (`id` INTEGER NOT NULL, `fileName` TEXT, `fileUri` TEXT, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `fileSize` INTEGER NOT NULL, `selected` INTEGER NOT NULL, `filePath` TEXT, `pkey` INTEGER PRIMARY KEY AUTOINCREMENT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `finished_compression_info` (`compressionId` INTEGER NOT NULL, `filePath` TEXT, `originalFilePath` TEXT, `height` INTEGER NOT NULL, `width` INTEGER NOT NULL, `originalSize` INTEGER NOT NULL, `originalResolution` TEXT, `compressedSize` INTEGER, `compressionState` TEXT NOT NULL, `outputFormat` TEXT NOT NULL, `key` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash must stay equal to the first hash string passed with this callback.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '22ce897dd248300ad9cd455c83f84283')");
            }

            @Override
            public void b(final e.b0.a.b _db) {
                // Drops all three app tables. Registered callbacks are only null-checked here and
                // are never invoked.
                _db.execSQL("DROP TABLE IF EXISTS `compression_history`");
                _db.execSQL("DROP TABLE IF EXISTS `selected_files`");
                _db.execSQL("DROP TABLE IF EXISTS `finished_compression_info`");
                // A null entry in the callback list fails here with NullPointerException rather
                // than being skipped.
                if (g != null) {
                    for (int _i = 0, _size = g.size(); _i < _size; _i++) {
                        // Registered callbacks must not be null
                        if (g.get(_i) == null) {
                            throw new NullPointerException();
                        }
                    }
                }
            }

            @Override
            public void c(final e.b0.a.b _db) {
                if (g != null) {
                    for (int _i = 0, _size = g.size(); _i < _size; _i++) {
                        // Registered callbacks must not be null
                        if (g.get(_i) == null) {
                            throw new NullPointerException();
                        }
                    }
                }
            }

            @Override
            public void d(final e.b0.a.b _db) {
                // The connection is recorded before m and the callbacks run, so they all act on a
                // field that is already set.
                AppDatabase_Impl.this.a_5 = _db;
                AppDatabase_Impl.this.m(_db);
                if (g != null) {
                    for (int _i = 0, _size = g.size(); _i < _size; _i++) {
                        // Unlike the other steps, callbacks are invoked here without a null check,
                        // so a null entry throws from this call.
                        g.get(_i).a(_db);
                    }
                }
            }

            @Override
            public void e(final e.b0.a.b _db) {
            }

            @Override
            public void f(final e.b0.a.b _db) {
                d.a.b.a.c.G(_db);
            }

            // Builds the expected shape of each table and compares it with the table read from the
            // file. The first mismatch returns a failure with Expected/Found text, and later
            // tables are not checked. Success is returned only when all three match.
            @Override
            public p.b g(final e.b0.a.b _db) {
                // Initial capacity 13 equals the 13 columns of compression_history. The same holds
                // for 9 in selected_files and 11 in finished_compression_info, so keep each count
                // in step when columns change.
                final HashMap<String, e.z.x.a.a_2> _columnsCompressionHistory = new HashMap<String, e.z.x.a.a_2>(13);
                _columnsCompressionHistory.put("fileName", new e.z.x.a.a_2("fileName", "TEXT", false, 0, null, 1));
                _columnsCompressionHistory.put("fileUri", new e.z.x.a.a_2("fileUri", "TEXT", true, 0, null, 1));
                _columnsCompressionHistory.put("filePath", new e.z.x.a.a_2("filePath", "TEXT", true, 0, null, 1));
                _columnsCompressionHistory.put("outputHeight", new e.z.x.a.a_2("outputHeight", "INTEGER", true, 0, null, 1));
                _columnsCompressionHistory.put("outputWidth", new e.z.x.a.a_2("outputWidth", "INTEGER", true, 0, null, 1));
                _columnsCompressionHistory.put("outputQuality", new e.z.x.a.a_2("outputQuality", "INTEGER", true, 0, null, 1));
                _columnsCompressionHistory.put("originalSize", new e.z.x.a.a_2("originalSize", "INTEGER", true, 0, null, 1));
                _columnsCompressionHistory.put("originalResolution", new e.z.x.a.a_2("originalResolution", "TEXT", true, 0, null, 1));
                _columnsCompressionHistory.put("fixedSize", new e.z.x.a.a_2("fixedSize", "INTEGER", true, 0, null, 1));
                _columnsCompressionHistory.put("outputFormat", new e.z.x.a.a_2("outputFormat", "TEXT", true, 0, null, 1));
                _columnsCompressionHistory.put("status", new e.z.x.a.a_2("status", "TEXT", true, 0, null, 1));
                _columnsCompressionHistory.put("placingTime", new e.z.x.a.a_2("placingTime", "INTEGER", true, 0, null, 1));
                // compressId is the only column here with a non-zero fourth argument, matching its
                // PRIMARY KEY in the CREATE TABLE text.
                _columnsCompressionHistory.put("compressId", new e.z.x.a.a_2("compressId", "INTEGER", true, 1, null, 1));
                final HashSet<e.z.x.a.b> _foreignKeysCompressionHistory = new HashSet<e.z.x.a.b>(0);
                final HashSet<e.z.x.a.d_2> _indicesCompressionHistory = new HashSet<e.z.x.a.d_2>(0);
                final e.z.x.a _infoCompressionHistory = new e.z.x.a("compression_history", _columnsCompressionHistory, _foreignKeysCompressionHistory, _indicesCompressionHistory);
                final e.z.x.a _existingCompressionHistory = e.z.x.a.a(_db, "compression_history");
                if (!_infoCompressionHistory.equals(_existingCompressionHistory)) {
                    return new p.b(false, "compression_history(com.draranor.image_compressor.db.CompressionModel).\n"
                            + " Expected:\n" + _infoCompressionHistory + "\n"
                            + " Found:\n" + _existingCompressionHistory);
                }
                final HashMap<String, e.z.x.a.a_2> _columnsSelectedFiles = new HashMap<String, e.z.x.a.a_2>(9);
                _columnsSelectedFiles.put("id", new e.z.x.a.a_2("id", "INTEGER", true, 0, null, 1));
                _columnsSelectedFiles.put("fileName", new e.z.x.a.a_2("fileName", "TEXT", false, 0, null, 1));
                _columnsSelectedFiles.put("fileUri", new e.z.x.a.a_2("fileUri", "TEXT", false, 0, null, 1));
                _columnsSelectedFiles.put("width", new e.z.x.a.a_2("width", "INTEGER", true, 0, null, 1));
                _columnsSelectedFiles.put("height", new e.z.x.a.a_2("height", "INTEGER", true, 0, null, 1));
                _columnsSelectedFiles.put("fileSize", new e.z.x.a.a_2("fileSize", "INTEGER", true, 0, null, 1));
                _columnsSelectedFiles.put("selected", new e.z.x.a.a_2("selected", "INTEGER", true, 0, null, 1));
                _columnsSelectedFiles.put("filePath", new e.z.x.a.a_2("filePath", "TEXT", false, 0, null, 1));
                // Marked nullable, unlike the other primary keys, because the CREATE TABLE text
                // gives pkey no NOT NULL.
                _columnsSelectedFiles.put("pkey", new e.z.x.a.a_2("pkey", "INTEGER", false, 1, null, 1));
                final HashSet<e.z.x.a.b> _foreignKeysSelectedFiles = new HashSet<e.z.x.a.b>(0);
                final HashSet<e.z.x.a.d_2> _indicesSelectedFiles = new HashSet<e.z.x.a.d_2>(0);
                final e.z.x.a _infoSelectedFiles = new e.z.x.a("selected_files", _columnsSelectedFiles, _foreignKeysSelectedFiles, _indicesSelectedFiles);
                final e.z.x.a _existingSelectedFiles = e.z.x.a.a(_db, "selected_files");
                if (!_infoSelectedFiles.equals(_existingSelectedFiles)) {
                    return new p.b(false, "selected_files(com.draranor.image_compressor.models.ImageFile).\n"
                            + " Expected:\n" + _infoSelectedFiles + "\n"
                            + " Found:\n" + _existingSelectedFiles);
                }
                final HashMap<String, e.z.x.a.a_2> _columnsFinishedCompressionInfo = new HashMap<String, e.z.x.a.a_2>(11);
                _columnsFinishedCompressionInfo.put("compressionId", new e.z.x.a.a_2("compressionId", "INTEGER", true, 0, null, 1));
                _columnsFinishedCompressionInfo.put("filePath", new e.z.x.a.a_2("filePath", "TEXT", false, 0, null, 1));
                _columnsFinishedCompressionInfo.put("originalFilePath", new e.z.x.a.a_2("originalFilePath", "TEXT", false, 0, null, 1));
                _columnsFinishedCompressionInfo.put("height", new e.z.x.a.a_2("height", "INTEGER", true, 0, null, 1));
                _columnsFinishedCompressionInfo.put("width", new e.z.x.a.a_2("width", "INTEGER", true, 0, null, 1));
                _columnsFinishedCompressionInfo.put("originalSize", new e.z.x.a.a_2("originalSize", "INTEGER", true, 0, null, 1));
                _columnsFinishedCompressionInfo.put("originalResolution", new e.z.x.a.a_2("originalResolution", "TEXT", false, 0, null, 1));
                // compressedSize is the only nullable INTEGER in this table, so rows may lack a
                // compressed size.
                _columnsFinishedCompressionInfo.put("compressedSize", new e.z.x.a.a_2("compressedSize", "INTEGER", false, 0, null, 1));
                _columnsFinishedCompressionInfo.put("compressionState", new e.z.x.a.a_2("compressionState", "TEXT", true, 0, null, 1));
                _columnsFinishedCompressionInfo.put("outputFormat", new e.z.x.a.a_2("outputFormat", "TEXT", true, 0, null, 1));
                _columnsFinishedCompressionInfo.put("key", new e.z.x.a.a_2("key", "INTEGER", true, 1, null, 1));
                final HashSet<e.z.x.a.b> _foreignKeysFinishedCompressionInfo = new HashSet<e.z.x.a.b>(0);
                final HashSet<e.z.x.a.d_2> _indicesFinishedCompressionInfo = new HashSet<e.z.x.a.d_2>(0);
                final e.z.x.a _infoFinishedCompressionInfo = new e.z.x.a("finished_compression_info", _columnsFinishedCompressionInfo, _foreignKeysFinishedCompressionInfo, _indicesFinishedCompressionInfo);
                final e.z.x.a _existingFinishedCompressionInfo = e.z.x.a.a(_db, "finished_compression_info");
                if (!_infoFinishedCompressionInfo.equals(_existingFinishedCompressionInfo)) {
                    return new p.b(false, "finished_compression_info(com.draranor.image_compressor.db.SuccessInfoModel).\n"
                            + " Expected:\n" + _infoFinishedCompressionInfo + "\n"
                            + " Found:\n" + _existingFinishedCompressionInfo);
                }
                return new p.b(true, null);
            }
        }, "22ce897dd248300ad9cd455c83f84283", "bbc5423a9b09fc07dcc9f80782f8396f");
        final Context _context = config.b;
        final String _name = config.c;
        // A missing context fails here, before any open callback or SQLite configuration is built.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final e.b0.a.c.b _sqliteConfig = new e.b0.a.c.b(_context, _name, _openCallback, false, false);
        return config.a.a(_sqliteConfig);
    }

    @Override
    public n_2 d() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // The table names listed here must cover all three tables. There are no shadow tables and
        // no views.
        return new n_2(this, _shadowTablesMap, _viewTables, "compression_history", "selected_files", "finished_compression_info");
    }

    @Override
    public List<e.z.w.b> g(final Map<Class<? extends e.z.w.a>, e.z.w.a> autoMigrationSpecsMap) {
        // No automatic migrations are declared, so the list is always empty.
        return Arrays.asList();
    }

    @Override
    public Set<Class<? extends e.z.w.a>> h() {
        final HashSet<Class<? extends e.z.w.a>> _autoMigrationSpecsSet = new HashSet<>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public Map<Class<?>, List<Class<?>>> i() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // CompressionDao is registered with an empty converter list.
        _typeConvertersMap.put(CompressionDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public CompressionDao compressionDao() {
        // Fast path: once set, the DAO is returned without taking the lock.
        if (dao != null) {
            return dao;
        } else {
            synchronized(this) {
                // Re-checked under the lock so two threads arriving together still build only one
                // CompressionHistoryDao.
                if(dao == null) {
                    dao = new CompressionHistoryDao(this);
                }
                return dao;
            }
        }
    }
}
