// Stand-in for EventBus's package-private Poster (org.greenrobot:eventbus): queues an event for one subscription.
package app.events;

public interface Poster {
    void enqueue(Subscription subscription, Object event);
}
