/*
 * Forwards each logged event to Firebase Analytics under the given key, with the Bundle as its
 * parameters.
 */
package ad.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class FirebaseEventLogger implements EventLogger{
    @Override
    public void logEvent(Context context, String key, Bundle data) {
        // The Firebase Analytics instance is fetched on every call from the caller's Context, and
        // no reference to it is kept here.
        FirebaseAnalytics.getInstance(context).logEvent(key, data);
    }
}
