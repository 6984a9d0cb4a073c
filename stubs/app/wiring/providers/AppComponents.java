// Stand-in for a type of the ad SDK whose Dagger providers sit in app/wiring (not served): the SDK's shared components.
package app.wiring.providers;

import app.api.time.TimeSource;

public final class AppComponents {
    private static final TimeSource TIME_SOURCE = System::currentTimeMillis;

    public static TimeSource timeSource() {
        return TIME_SOURCE;
    }
}
