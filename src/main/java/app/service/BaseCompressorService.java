package app.service;

import android.app.Service;

import com.draranor.image_compressor.service.CompressorService;

import g.a.a.b.c.f_2;

public abstract class BaseCompressorService extends Service implements g.a.b.b<Object> {
    public volatile f_2 componentManager;
    public final Object componentLock = new Object();

    @Override
    public final Object l() {
        // Double-checked locking on a volatile field, so the manager is created once.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new f_2(this);
                }
            }
        }
        return this.componentManager.l();
    }

    /**
     * Injection runs before super.onCreate, so injected fields are set first; the cast requires a
     * CompressorService instance.
     */
    @Override
    public void onCreate() {
        ((CompressorServiceInjector) l()).inject((CompressorService) this);
        super.onCreate();
    }
}
