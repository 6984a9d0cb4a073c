/*
 * Maps layout resource ids to generated binding classes for the data-binding runtime. The static
 * table turns a layout id into a small local index; bind_sample is the only entry and maps to 1.
 * getDataBinder switches on that index, checks the root view's tag and builds an
 * ActivityDataBinding. collectDependencies lists the base-adapters mapper as a further mapper.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.core.databinding.ActivityDataBinding;

import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapper extends androidx.databinding.DataBinderMapper {
    /**
     * SparseIntArray.get returns 0 for ids that were never put here, and both getDataBinder
     * methods treat 0 as a layout this mapper does not handle.
     */
    public static final SparseIntArray layoutIdLookup = new SparseIntArray(1);


    static {
        layoutIdLookup.put(com.draranor.image_compressor.R.layout.bind_sample, 1);
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<androidx.databinding.DataBinderMapper> collectDependencies() {
        ArrayList<androidx.databinding.DataBinderMapper> receiverAdapters = new ArrayList<androidx.databinding.DataBinderMapper>(1);
        receiverAdapters.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return receiverAdapters;
    }

    @SuppressWarnings("unchecked")
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = layoutIdLookup.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case 1: {
                    // The root view's tag must be exactly layout/bind_sample_0. Any other non-null
                    // tag throws instead of returning a binding.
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
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Null or empty arrays return null before the lookup, since the tag is read from the first
        // view.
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
