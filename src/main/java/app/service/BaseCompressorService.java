/*
 * Base class of the compressor service that builds its Hilt component on first use and injects the
 * concrete CompressorService before the platform creation runs.
 */
package app.service;

import android.app.Service;

import com.draranor.image_compressor.service.CompressorService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseCompressorService extends Service implements GeneratedComponentManager<Object> {
    /**
     * volatile lets the double-checked locking below hand a fully built manager to other threads.
     */
    public volatile ServiceComponentManager componentManager;
    public final Object componentLock = new Object();

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // Checked again inside the lock so two racing threads create only one manager.
                if (this.componentManager == null) {
                    this.componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    /**
     * Injects before super.onCreate so injected fields are set early; the casts need the component
     * to implement CompressorServiceInjector and this object to be a CompressorService.
     */
    @Override
    public void onCreate() {
        ((CompressorServiceInjector) generatedComponent()).inject((CompressorService) this);
        super.onCreate();
    }
}
