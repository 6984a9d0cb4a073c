/*
 * Back-press handler for the image picker. It clears the picker's photo selection when there is
 * one, and otherwise navigates up.
 */
package app.picker;

import androidx.activity.OnBackPressedCallback;
import androidx.navigation.fragment.NavHostFragment;

import com.draranor.image_compressor.screens.imagePicker.ImagePicker;

import app.compressor.model.ImageFile;

import java.util.ArrayList;

public final class ImagePickerBackCallback extends OnBackPressedCallback {
    public final ImagePicker picker;

    public ImagePickerBackCallback(ImagePicker picker) {
        // Passing true enables the callback from construction, so it intercepts back presses right
        // away.
        super(true);
        this.picker = picker;
    }


    @Override
    public void handleOnBackPressed() {
        // A null selection list counts as zero photos, so back then navigates up instead of
        // failing.
        ArrayList<ImageFile> selitems = picker.getViewModel().getSelectedPhotos().getValue();
        int selSize = selitems != null ? selitems.size() : 0;
        // With photos selected, this clears the selection instead; only an empty selection
        // navigates up.
        if (selSize > 0) {
            picker.getViewModel().clearSelected();
        }else {
            NavHostFragment.findNavController(picker).navigateUp();
        }
    }

}
