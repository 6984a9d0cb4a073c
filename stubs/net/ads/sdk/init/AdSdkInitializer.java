// Stand-in for the ad SDK's initializer (not served): there is no ad network to start here.
package net.ads.sdk.init;

import android.app.Activity;
import android.util.Log;

public final class AdSdkInitializer {
    private AdSdkInitializer() {
    }

    public static void initialize(Activity activity) {
        Log.d("AdSdkInitializer", "no ad network in this build");
    }
}
