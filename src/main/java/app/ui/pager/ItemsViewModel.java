/*
 * Holds the shared media item list as LiveData, starting empty and mutable.
 */
package app.ui.pager;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.media.model.MediaModel;

import java.util.ArrayList;
import java.util.List;

public final class ItemsViewModel extends ViewModel {
    public final MutableLiveData<List<MediaModel>> items = new MutableLiveData<>(new ArrayList<>());

    {
        // setValue runs during construction, so this model has to be created on the main thread.
        items.setValue(new ArrayList<>());
    }
}
