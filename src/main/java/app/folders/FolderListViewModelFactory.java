/*
 * Creates FolderListViewModel instances for Hilt's assisted ViewModel factory, supplying a
 * MediaRepository from a Provider.
 */
package app.folders;

import com.draranor.image_compressor.screens.folderListFragment.FolderListViewModel;

import app.media.MediaRepository;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import javax.inject.Provider;

public final class FolderListViewModelFactory implements ViewModelAssistedFactory {

public final Provider<MediaRepository> repositoryProvider;

@Override
public ViewModel create(SavedStateHandle handle) {
    // The repository is fetched from the provider on each create call, and the SavedStateHandle is
    // ignored.
    return new FolderListViewModel(repositoryProvider.get());
}

public FolderListViewModelFactory(Provider<MediaRepository> repositoryProvider) {
    super();
    this.repositoryProvider = repositoryProvider;
}
}
