package app.binding;

import android.app.Application;

import com.draranor.image_compressor.CustomApplication;

import g.a.a.b.c.c;
import g.a.a.b.c.d_2;
import g.a.b.b;

public abstract class BaseApplication extends Application implements b<Object> {

    public final c componentHolder = new c(
            new d_2() {
    });
    @Override
    public final Object l() {
        return componentHolder.l();
    }

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate, so members are set first. This instance must be a
        // CustomApplication or the cast throws.
        final ApplicationComponent appComponent = (ApplicationComponent) l();

        appComponent.inject((CustomApplication) this);
        super.onCreate();
    }
}
