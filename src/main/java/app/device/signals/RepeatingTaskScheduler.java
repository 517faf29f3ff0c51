/*
 * Runs a task repeatedly on its own single-thread scheduled executor, optionally until a deadline.
 * Each schedule call first cancels the previous run, stores the task, the deadline callback and an
 * absolute deadline, and then starts a new executor that calls tickRunnable with a fixed delay
 * between runs. tickRunnable runs the task until the deadline has passed; on the first tick after
 * it, it runs the cancel callback and shuts everything down.
 */
package app.device.signals;

import androidx.annotation.NonNull;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class RepeatingTaskScheduler implements TaskScheduler {
    /**
     * Absolute time in epoch milliseconds; 0 means no deadline.
     */
    private long deadline;
    private Runnable cancelTask;
    private ScheduledExecutorService executor;
    private Runnable task;
    private final Runnable tickRunnable =
            new Runnable() {
                @Override
                public void run() {
                    // Example: scheduled at time T with deadlineMillis 5000, the first tick after
                    // T+5000 runs cancelTask instead of the task.
                    if (deadline > 0L && System.currentTimeMillis() > deadline) {
                        // Fields are copied to locals because cancel() may set them to null from
                        // another thread.
                        Runnable cancelRunnable = cancelTask;
                        if (cancelRunnable != null) {
                            cancelRunnable.run();
                        }
                        cancel();
                        return;
                    }
                    Runnable runnable = task;
                    if (runnable != null) {
                        runnable.run();
                    }
                }
            };

    private void schedule(
            @NonNull Runnable runnable,
            long initialDelayMillis,
            long periodMillis,
            long deadlineMillis,
            Runnable cancelRunnable) {
        // Stops any earlier schedule, so only one executor and one task are active at a time.
        cancel();

        task = runnable;
        cancelTask = cancelRunnable;
        deadline = 0L;
        // A zero or negative deadlineMillis leaves the run unbounded.
        if (deadlineMillis > 0L) {
            deadline = System.currentTimeMillis() + deadlineMillis;
        }
        executor = Executors.newSingleThreadScheduledExecutor();
        // The standard executor rejects a period of zero or less with an IllegalArgumentException.
        executor.scheduleWithFixedDelay(tickRunnable, initialDelayMillis, periodMillis,
                TimeUnit.MILLISECONDS);
    }

    @Override
    public synchronized void cancel() {
        ExecutorService executorService = executor;
        if (executorService != null) {
            // shutdownNow interrupts a running tick and drops pending ones; clearing task and
            // cancelTask makes a tick already past its checks do nothing.
            executorService.shutdownNow();
            executor = null;
        }
        task = null;
        cancelTask = null;
    }

    @Override
    public void scheduleRepeating(@NonNull Runnable runnable, long periodMillis, long deadlineMillis) {
        // Starts at once, with no deadline callback.
        schedule(runnable, 0L, periodMillis, deadlineMillis, null);
    }

    @Override
    public void scheduleWithDeadline(
            @NonNull Runnable task,
            long initialDelayMillis,
            long deadlineMillis,
            @NonNull Runnable cancelTask) {
        // Passes cancelTask through to schedule, which runs it once when the deadline passes.
        schedule(task, 0L, initialDelayMillis, deadlineMillis, cancelTask);
    }
}
