/*
 * Declares one method, isCancelled, which reports a boolean cancellation flag.
 */
package app.ui.callback;

public interface Cancellable {
    boolean isCancelled();
}
