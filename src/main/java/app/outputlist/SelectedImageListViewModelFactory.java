/*
 * Builds the selected image list view model. create ignores the SavedStateHandle and hands
 * SelectedImageListScreenVM a MediaRepository taken from repositoryProvider, asking the provider
 * anew on each create call.
 */
package app.outputlist;

import com.draranor.image_compressor.screens.outputList.SelectedImageListScreenVM;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.media.MediaRepository;

import javax.inject.Provider;

public final class SelectedImageListViewModelFactory implements ViewModelAssistedFactory {
  public final Provider<MediaRepository> repositoryProvider;

  public SelectedImageListViewModelFactory(Provider<MediaRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ViewModel create(SavedStateHandle handle) {
    return new SelectedImageListScreenVM(repositoryProvider.get());
  }
}
