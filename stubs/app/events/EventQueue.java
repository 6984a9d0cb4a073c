// Stand-in for EventBus's package-private PendingPostQueue: a FIFO of pending posts.
package app.events;

public final class EventQueue {
    private PendingPost head;
    private PendingPost tail;

    /**
     * No notifyAll here, unlike EventBus's queue, whose timed poll waits for enqueue.
     */
    public synchronized void enqueue(PendingPost pendingPost) {
        if (pendingPost == null) throw new NullPointerException("null cannot be enqueued");
        if (tail != null) {
            tail.next = pendingPost;
            tail = pendingPost;
        } else {
            head = tail = pendingPost;
        }
    }

    public synchronized PendingPost poll() {
        PendingPost pendingPost = head;
        if (head != null) {
            head = head.next;
            if (head == null) tail = null;
            pendingPost.next = null;
        }
        return pendingPost;
    }
}
