/*
 * Holds one global, mutable flag that is shared through a static field.
 */
package app.ads.rewarded;

public class AdState {
    public static boolean enabled;
}
