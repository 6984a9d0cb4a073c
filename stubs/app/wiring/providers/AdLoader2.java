// Stand-in for a type of the ad SDK whose Dagger providers sit in app/wiring (not served): loads ads with the injected parts.
package app.wiring.providers;

import android.content.Context;

import app.api.time.TimeSource;

public final class AdLoader2 {
    public final RequestBuilder requestBuilder;
    public final Context context;
    public final DatabaseHelper database;
    public final TokenStore tokenStore;
    public final Signals signals;
    public final TimeSource timeSource;
    public final Storage storage;
    public final ConfigSource config;

    public AdLoader2(RequestBuilder requestBuilder, Context context, DatabaseHelper database, TokenStore tokenStore,
                     Signals signals, TimeSource timeSource, Storage storage, ConfigSource config) {
        this.requestBuilder = requestBuilder;
        this.context = context;
        this.database = database;
        this.tokenStore = tokenStore;
        this.signals = signals;
        this.timeSource = timeSource;
        this.storage = storage;
        this.config = config;
    }
}
