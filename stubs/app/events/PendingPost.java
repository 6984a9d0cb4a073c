// Stand-in for EventBus's package-private PendingPost: one event waiting for its subscription, chained in a queue.
package app.events;

public final class PendingPost {
    public final Subscription subscription;
    public final Object event;
    PendingPost next;

    private PendingPost(Subscription subscription, Object event) {
        this.subscription = subscription;
        this.event = event;
    }

    /**
     * Always allocates; EventBus reuses posts from a pool.
     */
    public static PendingPost obtain(Subscription subscription, Object event) {
        return new PendingPost(subscription, event);
    }
}
