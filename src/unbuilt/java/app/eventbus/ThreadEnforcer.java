package app.eventbus;

import android.os.Looper;

/**
 * Checks the calling thread before the bus is used; throws when access is not allowed.
 */
public interface ThreadEnforcer {

    void enforce(EventBus bus);

    /**
     * A {@link ThreadEnforcer} that allows access from all threads.
     */
    ThreadEnforcer NO_OP = new ThreadEnforcer() {
        @Override
        public void enforce(EventBus bus) {
        }
    };

    /**
     * A {@link ThreadEnforcer} that allows access only from the main (UI) thread.
     */
    public static final ThreadEnforcer MAIN_THREAD = new ThreadEnforcer() {
        @Override
        public void enforce(EventBus bus) {
            // Compares loopers, so any thread that is not the main looper thread fails, including
            // threads that have no looper.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalStateException("Event bus " + bus
                        + " accessed from non-main thread " + Looper.myLooper());
            }
        }
    };
}
