package app.picker;

import com.draranor.image_compressor.screens.imagePicker.ImagePicker;
import com.draranor.image_compressor.screens.imagePicker.ImagePickerViewModel$clearSelected$1;

import app.compressor.model.ImageFile;

import d.a.b.a.c;

import e.a.l_2;

import f.e.b.c.i0.k_2;

import j.a.y0;

import java.util.ArrayList;

public final class ImagePickerBackCallback extends l_2 {
    public final ImagePicker picker;

    public ImagePickerBackCallback(ImagePicker picker) {
        super(true);
        this.picker = picker;
    }


    @Override
    public void a() {
        ArrayList<ImageFile> selitems = picker.getViewModel().selectedPhotos.d();
        // A null selection list counts as empty.
        int selSize = selitems != null ? selitems.size() : 0;
        // With photos selected, this clears the selection instead; only an empty selection reaches
        // c.K(picker).g().
        if (selSize > 0) {
            k_2.i1(y0.o, null, null, new ImagePickerViewModel$clearSelected$1(picker.getViewModel(), null), 3, null);
        }else {
            c.K(picker).g();
        }
    }

}
