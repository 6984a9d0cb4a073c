package app.ui.quality;

import com.draranor.image_compressor.screens.qualityInput.QualityInputFragment;

/**
 * The fragment component from generatedComponent() is cast to this to inject QualityInputFragment.
 */
public interface QualityInputEntryPoint {
    void inject(QualityInputFragment qualityInputFragment);
}
