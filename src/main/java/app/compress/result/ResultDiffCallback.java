package app.compress.result;

import e.y.d.n_2;

import i.r.b.o_2;

/**
 * Holds no state, so the single shared INSTANCE can serve every caller.
 */
public final class ResultDiffCallback extends n_2.d_2 {
    public static final ResultDiffCallback INSTANCE = new ResultDiffCallback();

    @Override // e.y.d.n_2.d_2
    public boolean a(Object oldObject, Object newObject) {
        CompressionResult oldItem = (CompressionResult) oldObject;
        CompressionResult newItem = (CompressionResult) newObject;
        o_2.f(oldItem, "oldItem");
        o_2.f(newItem, "newItem");
        return o_2.a(oldItem, newItem);
    }

    @Override // e.y.d.n_2.d_2
    public boolean b(Object oldObject, Object newObject) {
        CompressionResult oldItem = (CompressionResult) oldObject;
        CompressionResult newItem = (CompressionResult) newObject;
        o_2.f(oldItem, "oldItem");
        o_2.f(newItem, "newItem");
        // b never reports two results as matching, whatever their contents.
        return false;
    }
}
