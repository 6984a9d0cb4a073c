// Stand-in for org.greenrobot.eventbus.Logger in the shape its Android logger implements here.
package app.events;

import java.util.logging.Level;

public interface Logger {
    void log(Level level, String message);

    void logThrowable(Level level, String message, Throwable throwable);
}
