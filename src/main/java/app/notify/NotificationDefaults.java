/*
 * Holds a mutable, shared default notification id that starts at Integer.MAX_VALUE.
 */
package app.notify;

public final class NotificationDefaults {

    public static int defaultId = Integer.MAX_VALUE;

}
