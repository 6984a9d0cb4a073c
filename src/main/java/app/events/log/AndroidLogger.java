/*
 * Adapts EventBus's Logger interface to android.util.Log, translating java.util.logging levels
 * into Android priorities and skipping Level.OFF.
 */
package app.events.log;

import android.util.Log;

import java.util.logging.Level;

import org.greenrobot.eventbus.Logger;

/** Android Logger. Logs via {@link android.util.Log}. */
public class AndroidLogger implements Logger {

    /**
     * Computed once when the class loads, by looking up the Log class by name; it is false where
     * that class is absent, such as on a plain JVM.
     */
    public static final boolean logAvailable =
            isAndroidLogAvailable();

    private static boolean isAndroidLogAvailable() {
        try {
            Class.forName("android.util.Log");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public final String tag;

    public AndroidLogger(String tag) {
        this.tag = tag;
    }

    @Override
    public void log(Level level, String message) {
        // OFF carries the largest int value, so without this check it would be printed as ERROR.
        if (level == Level.OFF) {
            return;
        }
        int priority = toAndroidPriority(level);
        Log.println(priority, tag, message);
    }

    @Override
    public void log(Level level, String message, Throwable throwable) {
        if (level == Level.OFF) {
            return;
        }
        int priority = toAndroidPriority(level);
        // The stack trace goes on its own line after the message.
        String finalMessage = message + "\n" + Log.getStackTraceString(throwable);
        Log.println(priority, tag, finalMessage);
    }

    /**
     * Buckets by int value. WARNING at 900 fails the first two tests and passes value < 1000,
     * giving WARN; a custom level of 850 maps to INFO.
     */
    public final int toAndroidPriority(Level level) {
        int value = level.intValue();
        if (value < 800) { // below 800 is FINEST, FINER, FINE, CONFIG
            if (value < 500) {
                return Log.VERBOSE;
            } else {// 500..799 is FINE, CONFIG
                return Log.DEBUG;
            }
        } else { // 800 is INFO, 900 is WARNING, 1000 is SEVERE
            if (value < 900) {
                return Log.INFO;
            } else if (value < 1000) {
                return Log.WARN;
            } else {
                return Log.ERROR;
            }
        }
    }

}
