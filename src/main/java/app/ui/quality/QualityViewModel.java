package app.ui.quality;

import e.u.g0;
import e.u.t0;

public final class QualityViewModel extends t0 {
    /**
     * Starts at 90; setQuality accepts any int with no range check.
     */
    public final g0<Integer> quality = new g0<>(90);

    public final void setQuality(int i) {
        this.quality.j(Integer.valueOf(i));
    }
}
