// Stand-in for EventBus's package-private Subscription: a subscriber object and the method that receives events.
package app.events;

import java.lang.reflect.Method;

/**
 * No active flag or equals, unlike EventBus's Subscription.
 */
public final class Subscription {
    public final Object subscriber;
    public final Method method;

    public Subscription(Object subscriber, Method method) {
        this.subscriber = subscriber;
        this.method = method;
    }
}
