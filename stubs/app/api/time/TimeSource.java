// Stand-in for the ad SDK's clock (not served): the current time in milliseconds.
package app.api.time;

public interface TimeSource {
    long currentTimeMillis();
}
