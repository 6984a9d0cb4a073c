package app.picker;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;

import com.draranor.image_compressor.screens.imagePicker.ImagePicker;

import app.core.base.BaseFragment2;

import e.u.t0;
import e.u.w0;

import f.e.b.c.i0.k_2;

import g.a.a.b.c.e_2;
import g.a.a.b.c.g_2;

import g.a.b.b;

/**
 * Base for the image picker fragment: wraps its context and injects it through the component on
 * first attach.
 */
public abstract class ImagePickerHiltBase<Binding extends ViewDataBinding,viewModelType extends t0> extends BaseFragment2<Binding, viewModelType>  implements b<Object> {

    public ContextWrapper componentContext;

    @Override
    public LayoutInflater H0(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = Z();
        return LayoutInflater.from(new g_2(layoutInflater, this));
    }

    @Override
    public Context Q() {
        // Null until inject() has run during attach.
        return this.componentContext;
    }


    /**
     * Volatile field plus the lock gives double-checked creation, so at most one component manager
     * is made.
     */
    public volatile e_2 componentManager;
    public final Object componentLock = new Object();

    @Override
    public final Object l() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new e_2(this);
                }
            }
        }

        return this.componentManager.l();
    }

    @Override
    public void w0(Activity activity) {
        S = true;
        ContextWrapper contextWrapper = this.componentContext;
        // Re-attaching to a different activity fails this check; the first attach or the same
        // activity passes.
        k_2.O(contextWrapper == null || e_2.b(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.inject();
    }

    public final void inject() {
        // The null guard keeps injection to a single run although both attach overrides call it.
        if (this.componentContext == null) {
            // super.Q() is used because this class's Q() returns componentContext, which is still
            // null here.
            Context context = super.Q();
            this.componentContext = new g_2(context, this);

            // The component must implement ImagePickerInjector, and this fragment must be an
            // ImagePicker, or the casts throw.
            Object component = this.l();
            ((ImagePickerInjector) component).inject((ImagePicker) this);
        }
    }

    public ImagePickerHiltBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public w0.b x() {
            // A factory from k_2.H0 takes precedence; super.x() is only the fallback.
            w0.b factory = k_2.H0(this);
            if (factory != null) {
                return factory;
            }
            return super.x();

    }

    @Override
    public void x0(Context context) {
        super.x0(context);
        this.inject();
    }
}
