package app.compressor.model;

import e.y.d.n_2;

import i.r.b.o_2;

/**
 * Shared through INSTANCE. Both methods cast their arguments, so anything other than an ImageFile
 * throws ClassCastException.
 */
public final class ImageFileDiffCallback extends n_2.d_2 {
    public static final ImageFileDiffCallback INSTANCE
            = new ImageFileDiffCallback();

    public ImageFileDiffCallback() {
    }

    /**
     * Returns true when both items have the same selected value. All other fields are ignored.
     */
    @Override
    public boolean a(Object o, Object o2) {
        ImageFile imageFile1 = (ImageFile) o;
        ImageFile imageFile2 = (ImageFile) o2;
        o_2.f(imageFile1, "oldItem");
        o_2.f(imageFile2, "newItem");
        return imageFile1.selected == imageFile2.selected;
    }

    /**
     * Returns true when the ids are equal. The id alone decides the result.
     */
    @Override
    public boolean b(Object o, Object o2) {
        ImageFile imageFile1 = (ImageFile) o;
        ImageFile imageFile2 = (ImageFile) o2;
        o_2.f(imageFile1, "oldItem");
        o_2.f(imageFile2, "newItem");
        return imageFile1.id == imageFile2.id;
    }
}
