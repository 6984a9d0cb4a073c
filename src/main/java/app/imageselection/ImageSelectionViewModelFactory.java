/*
 * Builds the image selection screen's view model. create ignores the SavedStateHandle and passes
 * ImageSelectionScreenVM the ImageStore taken from imageStoreProvider, asking the provider again
 * on every create call.
 */
package app.imageselection;

import com.draranor.image_compressor.screens.imageSelection.ImageSelectionScreenVM;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.media.ImageStore;

import javax.inject.Provider;

public final class ImageSelectionViewModelFactory implements ViewModelAssistedFactory {
  public final Provider<ImageStore> imageStoreProvider;

  public ImageSelectionViewModelFactory(Provider<ImageStore> imageStoreProvider) {
    this.imageStoreProvider = imageStoreProvider;
  }

  @Override
  public ViewModel create(SavedStateHandle handle) {
    return new ImageSelectionScreenVM(imageStoreProvider.get());
  }
}
