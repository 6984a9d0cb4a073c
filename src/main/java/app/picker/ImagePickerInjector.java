/*
 * Hilt component contract that injects an ImagePicker; ImagePickerHiltBase casts its component to
 * this type.
 */
package app.picker;

import com.draranor.image_compressor.screens.imagePicker.ImagePicker;

public interface ImagePickerInjector {
    void inject(ImagePicker picker);
}
