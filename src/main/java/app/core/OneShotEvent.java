package app.core;

/**
 * Wraps a value so consume() hands it out at most once; the value field itself stays readable.
 */
public class OneShotEvent<T> {
    public final T value;
    public boolean consumed;

    public OneShotEvent(T value) {
        this.value = value;
    }

    // Hands out the value once; later calls get null.
    public final T consume() {
        if (consumed) {
            return null;
        } else {
            consumed = true;
            return value;
        }
    }
}
