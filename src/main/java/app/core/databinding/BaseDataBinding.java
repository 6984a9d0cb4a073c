/*
 * Thin ViewDataBinding subclass that passes the binding component, root view and local field count
 * straight to the base constructor.
 */
package app.core.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseDataBinding extends ViewDataBinding {
    public BaseDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
