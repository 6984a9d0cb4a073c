/*
 * Holds gallery state in a ViewModel: mediaLiveData starts with an empty list instead of null, so
 * the first value observers read is non-null, and finishedEvent is a SingleLiveEvent carrying a
 * Boolean.
 */
package app.gallery.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.util.SingleLiveEvent;

import app.compressor.model.ImageFile;

import java.util.ArrayList;
import java.util.List;

public final class MediaViewModel extends ViewModel {

    public final MutableLiveData<List<ImageFile>> mediaLiveData;
    public final SingleLiveEvent<Boolean> finishedEvent;

    public MediaViewModel() {
        MutableLiveData<List<ImageFile>> stateHolder = new MutableLiveData<>(new ArrayList<>());
        this.mediaLiveData = stateHolder;
        this.finishedEvent = new SingleLiveEvent<>();
    }
}
