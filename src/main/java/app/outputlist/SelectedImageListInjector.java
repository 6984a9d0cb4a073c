package app.outputlist;

import com.draranor.image_compressor.screens.outputList.SelectedImageListScreen;

/**
 * HiltSelectedImageListFragment.inject() casts the result of generatedComponent() to this type.
 */
public interface SelectedImageListInjector {
  void injectSelectedImageListScreen(SelectedImageListScreen selectedImageListScreen);
}
