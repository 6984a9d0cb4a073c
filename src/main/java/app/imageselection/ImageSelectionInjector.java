package app.imageselection;

import com.draranor.image_compressor.screens.imageSelection.ImageSelectionScreen;

/**
 * HiltImageSelectionFragment.inject() casts the result of generatedComponent() to this type.
 */
public interface ImageSelectionInjector {
  void injectImageSelectionScreen(ImageSelectionScreen imageSelectionScreen);
}
