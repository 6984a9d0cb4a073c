package app.gallery.viewmodel;

import e.u.g0;
import e.u.t0;

import app.util.SingleLiveEvent;

import app.compressor.model.ImageFile;

import java.util.ArrayList;
import java.util.List;

public final class MediaViewModel extends t0 {

    public final g0<List<ImageFile>> mediaLiveData;
    public final SingleLiveEvent<Boolean> finishedEvent;

    public MediaViewModel() {
        // Seeded with an empty list, so the holder starts with a value rather than none.
        g0<List<ImageFile>> stateHolder = new g0<>(new ArrayList());
        this.mediaLiveData = stateHolder;
        this.finishedEvent = new SingleLiveEvent<>();
    }
}
