package app.compressor.service;

import android.app.Service;

import com.draranor.image_compressor.latest.service.ImageCompressorService;

import g.a.a.b.c.f_2;

/**
 * Lazily builds one f_2 per service. The volatile field lets the unlocked check see a fully built
 * instance, and the lock stops two threads from each creating one.
 */
public abstract class InjectedService extends Service implements g.a.b.b<Object> {
    public final Object componentLock = new Object();
    public volatile f_2 componentManager;

    @Override
    public final Object l() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new f_2(this);
                }
            }
        }
        return componentManager.l();
    }

    @Override
    public void onCreate() {
        ((ServiceInjector) l()).attachService((ImageCompressorService) this);
        // Dependencies are attached before super.onCreate() runs.
        super.onCreate();
    }
}
