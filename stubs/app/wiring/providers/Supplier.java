// Stand-in for a type of the ad SDK whose Dagger providers sit in app/wiring (not served): a value supplier.
package app.wiring.providers;

public interface Supplier {
    Object get();
}
