/*
 * Gives the application a dependency component built from AppComponent and injects the
 * CustomApplication instance from it before the inherited onCreate runs.
 */
package app.binding;

import android.app.Application;

import com.draranor.image_compressor.CustomApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseApplication extends Application implements GeneratedComponentManager<Object> {

    /**
     * The supplier builds an AppComponent bound to this application; the manager calls get() to
     * create the component that generatedComponent() returns.
     */
    public final ApplicationComponentManager componentHolder = new ApplicationComponentManager(
            new ComponentSupplier() {
                @Override
                public Object get() {
                    return new AppComponent(BaseApplication.this);
                }
    });
    @Override
    public final Object generatedComponent() {
        return componentHolder.generatedComponent();
    }

    @Override
    public void onCreate() {
        final ApplicationComponent appComponent = (ApplicationComponent) generatedComponent();

        // The cast throws ClassCastException unless the concrete application is a
        // CustomApplication.
        appComponent.inject((CustomApplication) this);
        super.onCreate();
    }
}
