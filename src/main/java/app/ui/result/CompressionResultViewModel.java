package app.ui.result;

import e.u.g0;
import e.u.t0;

public final class CompressionResultViewModel extends t0 {
    /**
     * Sizes are held as display strings starting at "0"; the banner starts visible.
     */
    public final g0<String> compressedSize = new g0<>("0");
    public final g0<String> originalSize = new g0<>("0");
    public final g0<Boolean> showBanner = new g0<>(true);
}
