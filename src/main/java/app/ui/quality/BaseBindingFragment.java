package app.ui.quality;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;

import com.draranor.image_compressor.screens.qualityInput.QualityInputFragment;

import app.core.base.BaseBindingBottomSheetFragment;

import e.u.t0;
import e.u.w0;

import f.e.b.c.i0.k_2;

import g.a.a.b.c.e_2;
import g.a.a.b.c.g_2;

/**
 * Base for the quality input fragment. On first attach it wraps the context and casts the
 * component to QualityInputEntryPoint, so only a QualityInputFragment subclass can inject.
 */
public abstract class BaseBindingFragment<Binding extends ViewDataBinding, viewModelType extends t0> extends BaseBindingBottomSheetFragment<Binding, viewModelType> implements g.a.b.b<Object> {
    public ContextWrapper componentContext;
    public final Object componentLock = new Object();
    public volatile e_2 componentManager;

    // Wraps the context for Hilt and injects the fragment only once.
    public final void injectIfNeeded() {
        // A null componentContext marks the fragment as not yet injected. Once set, it stays set,
        // so injection runs at most once per instance.
        if (this.componentContext == null) {
            Context context = super.Q();
            this.componentContext = new g_2(context, this);
            ((QualityInputEntryPoint) l()).inject((QualityInputFragment) this);
        }
    }

    @Override
    public LayoutInflater H0(Bundle bundle) {
        return LayoutInflater.from(new g_2(super.H0(bundle), this));
    }

    @Override
    public final Object l() {
        // Double-checked locking; the field is volatile so other threads never see a half-built
        // manager.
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
        k_2.O(contextWrapper == null || e_2.b(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
    }

    @Override
    public Context Q() {
        // Returns null until injectIfNeeded has run.
        return this.componentContext;
    }

    @Override
    public w0.b x() {
        w0.b factory = k_2.H0(this);
        // Falls back to the inherited factory whenever k_2.H0 returns null.
        return factory != null ? factory : super.x();
    }

    @Override
    public void x0(Context context) {
        super.x0(context);
        injectIfNeeded();
    }
}
