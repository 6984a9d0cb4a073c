/*
 * Runs queued events on a given Looper's thread through this Handler. enqueue can be called from
 * any thread: it adds a PendingPost and sends a message only when handlerActive is false.
 * handleMessage then drains the shared queue into the dispatcher until the queue is empty or the
 * time budget is spent.
 */
package app.events;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import org.greenrobot.eventbus.EventBusException;

/**
 * A queue to hold events to be dispatched on a pre-configured android main thread handler
 */
public class QueuedDispatchHandler extends Handler implements Poster {

    public final EventQueue queue = new EventQueue();

    public final EventDispatcher dispatcher;

    /**
     * A value of zero or less makes each message deliver one post and then repost.
     */
    public final int maxMillisInsideHandleMessage;

    public boolean handlerActive;

    public QueuedDispatchHandler(EventDispatcher dispatcher, Looper looper, int maxMillisInsideHandleMessage) {
        super(looper);
        this.dispatcher = dispatcher;
        this.maxMillisInsideHandleMessage = maxMillisInsideHandleMessage;
    }

    @Override
    public void enqueue(Subscription subscription, Object event) {
        PendingPost pendingPost = PendingPost.obtain(subscription, event);
        synchronized (this) {
            queue.enqueue(pendingPost);
            if (!handlerActive) {
                handlerActive = true;
                if (!sendMessage(obtainMessage())) {
                    throw new EventBusException("Could not send handler message");
                }
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // The handler stays active only while a follow-up message is pending
        boolean rescheduled = false;
        try {
            long started = SystemClock.uptimeMillis();
            while (true) {
                PendingPost pendingPost = queue.poll();
                if (pendingPost == null) {
                    // Enqueue adds under this same lock. A post added before this point is found
                    // by the second poll, and one added after sees handlerActive false and sends
                    // its own message.
                    synchronized (this) {
                        // Check again, this time in synchronized
                        pendingPost = queue.poll();
                        if (pendingPost == null) {
                            handlerActive = false;
                            return;
                        }
                    }
                }
                dispatcher.dispatch(pendingPost);
                long timeInMethod = SystemClock.uptimeMillis() - started;
                // With a 10 ms budget and posts that take 4 ms each, the third dispatch ends at 12
                // ms, so the drain reposts and yields the looper.
                if (timeInMethod >= maxMillisInsideHandleMessage) {
                    if (!sendMessage(obtainMessage())) {
                        throw new EventBusException("Could not send handler message");
                    }
                    rescheduled = true;
                    return;
                }
            }
        } finally {
            // The flag stays set only after a successful repost; an empty queue or an exception
            // from dispatch clears it.
            handlerActive = rescheduled;
        }
    }
}
