package ad.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import i.r.b.o_2;

/**
 * Forwards each event unchanged to FirebaseAnalytics, taking the instance from the given context
 * on every call.
 */
public final class FirebaseEventLogger implements EventLogger{
    @Override
    public void logEvent(Context context, String key, Bundle data) {
        o_2.f(context, "context");
        o_2.f(key, "key");
        o_2.f(data, "data");
        FirebaseAnalytics.getInstance(context).logEvent(key, data);
    }
}
