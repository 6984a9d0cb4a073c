/*
 * Contract for a host that keeps an observable image list, tracks which images are selected and
 * accepts refresh listeners.
 */
package app.picker.contract;

import androidx.lifecycle.LiveData;

import app.compressor.model.ImageFile;

import java.util.List;

public interface MediaPicker {
    void setImages(List<ImageFile> images);

    void addCallback(RefreshListener listener);

    void removeCallback(RefreshListener listener);

    LiveData<List<ImageFile>> getImages();

    void selectImage(ImageFile imageFile);

    boolean isSelected(ImageFile imageFile);
}
