package pool

/**
 * Synchronized pool of objects.
 * @constructor Creates a new instance.
 *
 * @param maxPoolSize The max pool size.
 * @throws IllegalArgumentException If the max pool size is not greater than zero.
 *
 * @param <T> The pooled type.
 */
class SynchronizedPool<T>(maxPoolSize: Int) : SimplePool<T>(maxPoolSize) {

    // Lock to guard the state of this instance.
    private val lock = Any()

    /**
     * Both methods share one lock, so the contains check and the insert in release happen as a
     * single step.
     */
    override fun release(instance: T): Boolean = synchronized(lock) {
        super.release(instance)
    }

    override fun acquire(): T? = synchronized(lock) {
        super.acquire()
    }
}
