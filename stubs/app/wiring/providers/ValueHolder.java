// Stand-in for a type of the ad SDK whose Dagger providers sit in app/wiring (not served): a holder of the current signals.
package app.wiring.providers;

public interface ValueHolder {
    Signals getValue();
}
