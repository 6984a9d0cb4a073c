package app.picker;

import com.draranor.image_compressor.screens.imagePicker.ImagePickerViewModel;

import app.media.ImageStore;
import app.media.MediaRepository;

import e.r.a.b;
import e.u.n0;
import e.u.t0;

import h.a.a;

public final class ImagePickerViewModelFactory implements b {
    public final a<ImageStore> imageStoreProvider;
    public final a<MediaRepository> mediaRepositoryProvider;

    public ImagePickerViewModelFactory(a<ImageStore> imageStoreProvider, a<MediaRepository> mediaRepositoryProvider) {
        this.imageStoreProvider = imageStoreProvider;
        this.mediaRepositoryProvider = mediaRepositoryProvider;
    }

    /**
     * Every call creates a new view model, fetching a fresh store and repository from the
     * providers in constructor order.
     */
    @Override
    public t0 a(n0 extras) {
        return new ImagePickerViewModel(imageStoreProvider.get(), mediaRepositoryProvider.get());
    }
}
