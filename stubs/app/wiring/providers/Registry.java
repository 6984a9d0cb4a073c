// Stand-in for a type of the ad SDK whose Dagger providers sit in app/wiring (not served): holds the current session.
package app.wiring.providers;

public final class Registry {
    public static Session session;
}
