// Stand-in for a type of the ad SDK whose Dagger providers sit in app/wiring (not served): the device signals sent with a request.
package app.wiring.providers;

public final class Signals {
}
