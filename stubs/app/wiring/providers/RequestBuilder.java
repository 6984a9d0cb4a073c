// Stand-in for a type of the ad SDK whose Dagger providers sit in app/wiring (not served): builds ad requests.
package app.wiring.providers;

public final class RequestBuilder {
}
