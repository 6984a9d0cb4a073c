package app.media;

import androidx.lifecycle.LiveData;

import app.compress.result.CompressionDao;
import app.compress.result.CompressionItem;
import app.compress.result.CompressionResult;

import i.Unit;

import java.util.List;

public final class ImageStore {
    public final CompressionDao dao;
    public final LiveData<List<CompressionResult>> items;

    public final Object clearAll() {
        this.dao.f();
        return Unit.a;
    }

    public final void insert( CompressionItem item) {
        this.dao.k(item);
    }

    /**
     * Four DAO calls run in this order at construction, then the LiveData from dao.d() is kept as
     * items.
     */
    public ImageStore(CompressionDao dbdao) {
        super();
        this.dao = dbdao;
        dbdao.i();
        this.dao.a();
        this.dao.j();
        this.dao.g();
        this.items = this.dao.d();
    }
}
