// Stand-in for EventBus.invokeSubscriber (package-private in org.greenrobot:eventbus): calls the subscriber's method with the event.
package app.events;

import java.lang.reflect.InvocationTargetException;

public class EventDispatcher {
    public void dispatch(PendingPost pendingPost) {
        try {
            pendingPost.subscription.method.invoke(pendingPost.subscription.subscriber, pendingPost.event);
        } catch (InvocationTargetException e) {
            // Rethrows here; EventBus by default logs it and posts SubscriberExceptionEvent
            // instead.
            throw new RuntimeException("Invoking subscriber failed", e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Unexpected exception", e);
        }
    }
}
