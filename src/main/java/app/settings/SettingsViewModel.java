package app.settings;

import e.u.g0;
import e.u.t0;

public final class SettingsViewModel extends t0 {

    public final g0<String> quality;

    public g0<Boolean> enabled;

    public SettingsViewModel() {
        // Quality starts as the string "100" and enabled starts true.
        this.quality = new g0<String>("100");
        this.enabled = new g0<Boolean>(true);
    }
}
