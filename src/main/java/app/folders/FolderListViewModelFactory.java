package app.folders;

import com.draranor.image_compressor.screens.folderListFragment.FolderListViewModel;

import app.media.MediaRepository;

import e.r.a.b;
import e.u.n0;
import e.u.t0;

import h.a.a;

public final class FolderListViewModelFactory implements b {

public final a<MediaRepository> repositoryProvider;

@Override
public t0 a(n0 extras) {
    // Each call builds a new view model with a repository fetched from the provider at that
    // moment.
    return new FolderListViewModel(repositoryProvider.get());
}

public FolderListViewModelFactory(a<MediaRepository> repositoryProvider) {
    super();
    this.repositoryProvider = repositoryProvider;
}
}
