package app.binding;

import android.os.Bundle;

import com.draranor.image_compressor.MainActivity;

import e.u.w0;

import f.e.b.c.i0.k_2;
import g.a.a.b.c.a;
import g.a.b.b;

public abstract class BaseActivity extends app.core.base.BaseActivity implements b<Object> {

    /**
     * volatile is needed for the double-checked locking in l(). Without it, another thread could
     * see a reference to a manager that is not yet fully built.
     */
    public volatile a activityComponentManager;

    public final Object componentLock = new Object();

    @Override
    public final Object l() {
        // Lazily create the component manager once (double-checked locking).
        if (activityComponentManager == null) {

            synchronized (componentLock) {

                if (activityComponentManager == null) {

                    activityComponentManager = new a(this);
                }
            }
        }

        return activityComponentManager.l();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        final ActivityComponent appComponent = (ActivityComponent) l();

        // Injection runs before super.onCreate, and the cast throws unless this is a MainActivity.
        appComponent.inject((MainActivity) this);
        super.onCreate(savedInstanceState);

    }

    @Override
    public w0.b x() {

        final g.a.a.b.b.a activityProviderModule = k_2.C0(this, g.a.a.b.b.a.class);
        final w0.b defaultViewModelProviderFactory = k_2.G0(activityProviderModule.a());

        // Falls back to the inherited factory when G0 yields null.
        return defaultViewModelProviderFactory != null ? defaultViewModelProviderFactory : super.x();

    }
}
