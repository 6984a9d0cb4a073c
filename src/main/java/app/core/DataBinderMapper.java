package app.core;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.core.databinding.ActivityDataBinding;

import e.l.f_2;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapper extends e.l.d_2 {
    /**
     * Maps a layout id to a local case number; SparseIntArray.get returns 0 for ids not put here,
     * so 0 means this mapper does not handle the layout.
     */
    public static final SparseIntArray layoutIdLookup = new SparseIntArray(1);


    static {
        layoutIdLookup.put(LayoutIds.bind_sample, 1);
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<e.l.d_2> a() {
        ArrayList<e.l.d_2> receiverAdapters = new ArrayList<e.l.d_2>(1);
        receiverAdapters.add(new e.l.o.b.a());
        return receiverAdapters;
    }

    @SuppressWarnings("unchecked")
    @Override
    public ViewDataBinding b(f_2 component, View view, int layoutId) {
        int localizedLayoutId = layoutIdLookup.get(layoutId);
        // Unknown layouts fall through and return null.
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case 1: {
                    // The root tag must match exactly; any other tag on a known layout is rejected
                    // with an exception rather than bound.
                    if ("layout/bind_sample_0".equals(tag)) {
                        return new ActivityDataBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for bind_sample is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    @Override
    public ViewDataBinding c(f_2 component, View[] views, int layoutId) {
        // Null or empty view arrays return null before the lookup; known layouts still require a
        // tag on the first view.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIdLookup.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
}
