// Stand-in for a type of the ad SDK whose Dagger providers sit in app/wiring (not served): a provider of one dependency.
package app.wiring.providers;

public interface Provider {
    Object get();
}
