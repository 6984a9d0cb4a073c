/*
 * Creates ImagePickerViewModel instances for Hilt's assisted ViewModel factory, using providers
 * for an ImageStore and a MediaRepository.
 */
package app.picker;

import com.draranor.image_compressor.screens.imagePicker.ImagePickerViewModel;

import app.media.ImageStore;
import app.media.MediaRepository;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import javax.inject.Provider;

public final class ImagePickerViewModelFactory implements ViewModelAssistedFactory {
    public final Provider<ImageStore> imageStoreProvider;
    public final Provider<MediaRepository> mediaRepositoryProvider;

    public ImagePickerViewModelFactory(Provider<ImageStore> imageStoreProvider, Provider<MediaRepository> mediaRepositoryProvider) {
        this.imageStoreProvider = imageStoreProvider;
        this.mediaRepositoryProvider = mediaRepositoryProvider;
    }

    @Override
    public ViewModel create(SavedStateHandle handle) {
        // Both providers are asked for a fresh get on each create call, in constructor order,
        // store first. The SavedStateHandle is ignored.
        return new ImagePickerViewModel(imageStoreProvider.get(), mediaRepositoryProvider.get());
    }
}
