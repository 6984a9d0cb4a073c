package app.compressor.service;

import android.app.Service;

import com.draranor.image_compressor.latest.service.ImageCompressorService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Lazily builds one ServiceComponentManager per service. The volatile field lets the unlocked check see a fully built
 * instance, and the lock stops two threads from each creating one.
 */
public abstract class InjectedService extends Service implements GeneratedComponentManager<Object> {
    public final Object componentLock = new Object();
    public volatile ServiceComponentManager componentManager;

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        ((ServiceInjector) generatedComponent()).attachService((ImageCompressorService) this);
        // Dependencies are attached before super.onCreate() runs.
        super.onCreate();
    }
}
