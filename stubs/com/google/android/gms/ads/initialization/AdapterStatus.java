// Stand-in for Google Mobile Ads' AdapterStatus (not served here).
package com.google.android.gms.ads.initialization;

/**
 * Lacks the SDK's getDescription and getLatency.
 */
public interface AdapterStatus {
    enum State { NOT_READY, READY }

    State getInitializationState();
}
