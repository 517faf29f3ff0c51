package app.device.signals;

/**
 * Stand-in for the device-signal SDK's task scheduler type (its core is in no file), as its
 * RepeatingTaskScheduler implements it: a task run every period until a deadline, or cancelled.
 */
interface TaskScheduler {
    void cancel();

    void scheduleRepeating(Runnable runnable, long periodMillis, long deadlineMillis);

    void scheduleWithDeadline(Runnable task, long initialDelayMillis, long deadlineMillis, Runnable cancelTask);
}
