package app.service;

import com.draranor.image_compressor.service.CompressorService;

/**
 * The service component from generatedComponent() is cast to this to inject CompressorService.
 */
public interface CompressorServiceInjector {
    void inject(CompressorService compressorService);
}
