/*
 * Lets callers log a named event with a Bundle of parameters, given a Context.
 */
package ad.analytics;

import android.content.Context;
import android.os.Bundle;

public interface EventLogger {
    void logEvent(Context context, String key, Bundle data);
}
