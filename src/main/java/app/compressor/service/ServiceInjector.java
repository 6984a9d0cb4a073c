package app.compressor.service;

import com.draranor.image_compressor.latest.service.ImageCompressorService;

/** Injects the dependencies of an {@link ImageCompressorService}. */
public interface ServiceInjector {
    /**
     * Called from InjectedService.onCreate before the service's own onCreate runs.
     */
    void attachService(ImageCompressorService service);
}
