// Stand-in for the data-binding library's R: its one id, declared in the app's res/values/bind.xml.
package androidx.databinding.library;

public final class R {
    public static final class id {
        public static final int dataBinding = com.draranor.image_compressor.R.id.dataBinding;
    }
}
