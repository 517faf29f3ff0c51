/*
 * Holds pending events under a lock and, on a timer, hands them as one list to the attached
 * listener. The constructor schedules the first flush and every flush schedules the next, so
 * flushes recur once per config timeout through the MessageScheduler.
 */
package org.koin.generated.DefaultKy;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class EventBatcher implements BatchListener {
    public EventListener listener;
    public final NetworkBuilder config;
    public final Scheduler scheduler;
    public final ArrayList pendingEvents;
    public final Object lock;

    public EventBatcher(NetworkBuilder config,
                        Scheduler scheduler) {
        this.config = config;
        this.scheduler = scheduler;

        this.pendingEvents = new ArrayList();
        this.lock = new Object();

        scheduleFlush();
    }

    /**
     * Sends a copy and then clears the queue, all while holding lock; with no listener set the
     * events stay queued for a later flush. The listener must be a BatchForwarder or the cast
     * throws.
     */
    public final void flush() {
        synchronized (lock) {
            if (!pendingEvents.isEmpty()) {
                EventListener listener = this.listener;
                if (listener != null) {
                    List batch = CollectionsKt.toList(pendingEvents);
                    pendingEvents.clear();
                    ((BatchForwarder) listener).sink.send(batch);
                }
            }
            // Rescheduling runs even when nothing was sent, which keeps the timer going.
            scheduleFlush();
            Unit unit = Unit.INSTANCE;
        }
    }

    /**
     * Registers the flush under message code 1 and posts code 1 after config.getTimeout()
     * milliseconds; scheduler must be a MessageScheduler for the cast to succeed.
     */
    public final void scheduleFlush() {
        long delay = config.getTimeout();
        Runnable runnable = () -> runScheduledFlush(this);
        MessageScheduler handler = (MessageScheduler) scheduler;
        // Only one pending flush at a time
        handler.removeMessages(1);
        Integer what = 1;
        // Putting under the same key replaces the runnable stored by any earlier call.
        handler.pendingTasks.put(what, runnable);
        handler.sendEmptyMessageDelayed(1, delay);
    }

    public static final void runScheduledFlush(EventBatcher batcher) {
        batcher.flush();
    }
}
