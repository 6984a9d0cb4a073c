// Stand-in for Google Mobile Ads (not served here): there is no ad network, so no adapter ever becomes ready.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;

import java.util.Collections;

public final class MobileAds {
    private static InitializationStatus status;

    private MobileAds() {
    }

    /**
     * Has no overload taking an OnInitializationCompleteListener, unlike the SDK.
     */
    public static synchronized void initialize(Context context) {
        if (status == null) {
            status = () -> Collections.singletonMap("no-network",
                    (AdapterStatus) () -> AdapterStatus.State.NOT_READY);
        }
    }

    /** Throws IllegalStateException before initialize, as the SDK does. */
    public static synchronized InitializationStatus getInitializationStatus() {
        if (status == null) throw new IllegalStateException("MobileAds is not initialized");
        return status;
    }
}
