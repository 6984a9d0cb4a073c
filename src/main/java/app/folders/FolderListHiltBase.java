package app.folders;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;

import com.draranor.image_compressor.screens.folderListFragment.FolderListFragment;

import app.core.base.BaseFragment2;

import e.u.t0;
import e.u.w0;

import f.e.b.c.i0.k_2;

import g.a.a.b.c.e_2;
import g.a.a.b.c.g_2;

import g.a.b.b;

public abstract class FolderListHiltBase<Binding extends ViewDataBinding,viewModelType extends t0> extends BaseFragment2<Binding, viewModelType>  implements b<Object> {
/**
 * Volatile field plus the lock gives double-checked creation, so only one component manager exists
 * per fragment.
 */
public volatile e_2 componentManager;
public final Object componentLock = new Object();

public ContextWrapper componentContext;

@Override
public LayoutInflater H0(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = Z();
        return LayoutInflater.from(new g_2(layoutInflater, this));
        }

@Override
public Context Q() {
        // Stays null until inject() has run during attach.
        return componentContext;
        }

@Override
public final Object l() {
        if (componentManager == null) {
synchronized (componentLock) {
        if (componentManager == null) {
        componentManager = new e_2(this);
        }
        }
        }
                return componentManager.l();
        }
@Override
public void w0(Activity activity) {
        S = true;
        ContextWrapper contextWrapper = componentContext;

        // Re-attaching to a different activity fails this check; the first attach or the same
        // activity passes.
        k_2.O(contextWrapper== null || e_2.b(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments "
        + "should not be retained.");
        inject();
        }

@Override
public void x0(Context context) {
        super.x0(context);
        inject();
        }

public final void inject() {
    // The null guard makes injection happen once even though both attach overrides call it.
    if (componentContext == null) {
        // super.Q() is needed here because this class's Q() returns componentContext, which is
        // still null.
        Context context = super.Q();
        componentContext = new g_2(context, this);
        ((FolderListInjector) l()).inject((FolderListFragment) this);

    }
}

public FolderListHiltBase( int contentLayoutId) {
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

}
