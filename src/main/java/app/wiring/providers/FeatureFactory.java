/*
 * Assembles a new loader on each get() call from the stored providers and a static time source.
 * The constructor only captures the providers; every dependency is fetched and cast at get() time,
 * so a wrong type shows up as a ClassCastException there.
 */
package app.wiring.providers;

import android.content.Context;
import app.api.time.TimeSource;

// Builds an AdLoader2 from the injected dependencies; the first and sixth providers are not used.
public final class FeatureFactory implements Supplier {
  public final Provider contextProvider;
  public final Provider dbProvider;
  public final Provider tokenProvider;
  public final Provider holderProvider;
  public final Provider storageProvider;
  public final Provider configProvider;

  /**
   * Argument positions map to fields in this order, so callers must keep it; the first and sixth
   * arguments are dropped.
   */
  public FeatureFactory(
      Provider unused, // not stored
      Provider context,
      Provider db,
      Provider tokenStore,
      Provider holder,
      Provider unused5,
      Provider storage,
      Provider config) {
    this.contextProvider = context;
    this.dbProvider = db;
    this.tokenProvider = tokenStore;
    this.holderProvider = holder;
    this.storageProvider = storage;
    this.configProvider = config;
    }

  @Override
  public final Object get() {
    RequestBuilder builder = new RequestBuilder();
    Context ctx = (Context) contextProvider.get();
    DatabaseHelper db = (DatabaseHelper) dbProvider.get();
    TokenStore tokenStore = (TokenStore) tokenProvider.get();
    // The holder provider is read directly instead of through get().
    Signals signals = ((ValueHolder) holderProvider).getValue();
    // Time comes from a static accessor rather than an injected provider.
    TimeSource time = AppComponents.timeSource();
    Storage storage = (Storage) storageProvider.get();
    ConfigSource config = (ConfigSource) configProvider.get();
    // Nothing is cached, so each call yields a fresh RequestBuilder and loader.
    return new AdLoader2(builder,ctx, db, tokenStore, signals, time, storage, config);
  }
}
