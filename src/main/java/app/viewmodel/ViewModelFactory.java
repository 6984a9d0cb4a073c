/*
 * Creates the picker's view models by testing the requested class against four known types and
 * building the matching one with its data-access objects, all made from the stored context. Each
 * use case gets its own new LocalMediaRepository or MediaStoreSource, so none of these instances
 * is shared between use cases or between view models. Any other class throws
 * IllegalArgumentException.
 */
package app.viewmodel;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.mediastore.LocalMediaRepository;
import app.mediastore.MediaStoreSource;
import app.ui.factory.localaction.LocalMediaAction;
import app.ui.factory.localdelete.LocalMediaMover;
import app.ui.factory.localquery.LocalMediaLister;
import app.ui.factory.localsort.LocalMediaFilter;
import app.ui.factory.output.GetAudioOutputsUseCase;
import app.ui.factory.output.GetVideoOutputsUseCase;
import app.ui.factory.output.GetImageOutputsUseCase;
import app.ui.pager.ItemsViewModel;

import com.brarazo.mediapicker.presentation.fragments.folderList.FolderListViewModel;
import com.brarazo.mediapicker.presentation.fragments.mediaList.MediaListViewModel;
import com.brarazo.mediapicker.presentation.fragments.outputList.OutputListViewModel;

public final class ViewModelFactory implements ViewModelProvider.Factory {
    public final Context appContext;

    public ViewModelFactory(
            @NonNull Context application
    ) {
        appContext = application;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom also accepts a requested supertype of a listed class, so the checks run
        // in order and the first match wins.
        if(modelClass.isAssignableFrom(MediaListViewModel.class)){
            // The three use cases each wrap a separate repository built from the same context.
            return (T) new MediaListViewModel(
              new LocalMediaLister(new LocalMediaRepository(appContext)),
              new LocalMediaFilter(new LocalMediaRepository(appContext)),
              new LocalMediaMover(new LocalMediaRepository(appContext))
            );
        }
        if(modelClass.isAssignableFrom(OutputListViewModel.class)){
            // One MediaStoreSource per output type, each created here and held only by its use
            // case.
            return (T) new OutputListViewModel(
                    new GetAudioOutputsUseCase(new MediaStoreSource(appContext)),
                    new GetImageOutputsUseCase(new MediaStoreSource(appContext)),
                    new GetVideoOutputsUseCase(new MediaStoreSource(appContext))
            );
        }
        if(modelClass.isAssignableFrom(FolderListViewModel.class)){
            return (T) new FolderListViewModel(
                    new LocalMediaAction(new LocalMediaRepository(appContext))
            );
        }
        // ItemsViewModel needs no context, so it is built with no dependencies.
        if(modelClass.isAssignableFrom(ItemsViewModel.class)){
            return (T) new ItemsViewModel();
        }
        // Reached for any class that none of the four checks accepts.
        throw new IllegalArgumentException("Unknown viewmodel type!!");
    }


}
