// Stand-in for the ad SDK's precondition helper (not served).
package app.base.util;

public final class Checks {
    public static <T> T checkNotNull(T value) {
        if (value == null) throw new NullPointerException();
        return value;
    }
}
