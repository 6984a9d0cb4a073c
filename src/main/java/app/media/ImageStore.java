package app.media;

import android.content.Context;

import androidx.lifecycle.LiveData;

import app.compress.result.CompressionDao;
import app.compress.result.CompressionItem;
import app.compress.result.CompressionResult;

import com.draranor.image_compressor.db.AppDatabase;

import kotlin.Unit;

import java.util.List;

public final class ImageStore {
    private static volatile ImageStore instance;

    public final CompressionDao dao;
    public final LiveData<List<CompressionResult>> items;

    /**
     * Empties the queue and the results, so a new run neither repeats old queued rows nor shows
     * old results.
     */
    public final Object clearAll() {
        this.dao.clearHistory();
        this.dao.clearFinishedInfo();
        return Unit.INSTANCE;
    }

    public final void insert( CompressionItem item) {
        this.dao.insertCompressionHistory(item);
    }

    /**
     * Four DAO calls run in this order at construction, then the LiveData of all results (newest
     * first) is kept as items.
     */
    public ImageStore(CompressionDao dbdao) {
        super();
        this.dao = dbdao;
        dbdao.observeHistory();
        this.dao.observeSelectedFiles();
        this.dao.observeSuccessfulInfo();
        this.dao.observeFailedInfo();
        this.items = this.dao.observeFinishedInfo();
    }

    /**
     * The one store over the database singleton, for the services and view models that are handed
     * an ImageStore.
     */
    public static ImageStore getInstance(Context context) {
        ImageStore store = instance;
        if (store == null) {
            synchronized (ImageStore.class) {
                store = instance;
                if (store == null) {
                    store = new ImageStore(AppDatabase.Companion.getDatabase(context).compressionDao());
                    instance = store;
                }
            }
        }
        return store;
    }
}
