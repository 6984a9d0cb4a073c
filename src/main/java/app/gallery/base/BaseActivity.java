package app.gallery.base;

import android.view.View;

import e.b.k.i_2;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BaseActivity extends i_2 {
    /**
     * View cache keyed by integer id, kept in insertion order.
     */
    private final Map<Integer, View> _$_findViewCache = new LinkedHashMap();

    public BaseActivity() {
        super();
    }
}
