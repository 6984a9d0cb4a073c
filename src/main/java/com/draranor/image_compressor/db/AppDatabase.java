/*
 * Supplies one lazily built Room database for the whole process through Companion.getDatabase and
 * exposes its CompressionDao through the abstract compressionDao method, which AppDatabase_Impl
 * implements. The file is opened with the application context. If the schema version changes and
 * no migration is supplied, the database is dropped and rebuilt instead of failing to open.
 */
package com.draranor.image_compressor.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.compress.result.CompressionDao;

public abstract class AppDatabase extends RoomDatabase {
    /**
     * Volatile so that a thread skipping the lock in getDatabase sees a fully built instance once
     * another thread has published it.
     */
    public static volatile AppDatabase instance;
    public static final Companion Companion = new Companion();

    public abstract CompressionDao compressionDao();

    public static final class Companion {

        public static AppDatabase getDatabase(final Context context) {
            AppDatabase appDatabase = AppDatabase.instance;
            if (appDatabase == null) {
                synchronized (AppDatabase.class) {
                    // Re-checked under the lock, so two first callers still share one database
                    // (and one invalidation tracker for the LiveData queries).
                    appDatabase = AppDatabase.instance;
                    if (appDatabase == null) {
                        // The application context keeps the singleton from holding on to a
                        // short-lived caller context such as an Activity.
                        RoomDatabase.Builder<AppDatabase> databaseBuilder = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "appdatabase.db");
                        // With no migration for a version change, every table is wiped and
                        // recreated, and stored rows are lost.
                        databaseBuilder.fallbackToDestructiveMigration();
                        appDatabase = databaseBuilder.build();
                        instance = appDatabase;
                    }
                }
            }
            return appDatabase;
        }
    }


}
