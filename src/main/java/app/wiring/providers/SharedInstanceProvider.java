/*
 * Returns the static Registry.session, passing it through Checks.checkNotNull first.
 */
package app.wiring.providers;

import app.base.util.Checks;

public final class SharedInstanceProvider implements Supplier {
  @Override public final Object get() {
    Session session = Registry.session;
    Checks.checkNotNull(session);
    return session;
  }
}
