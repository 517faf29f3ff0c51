package pool

/**
 * Pool of objects.
 *
 * @param <T> The pooled type.
 */
interface ObjectPool<T> {

    /**
     * Acquire an object from this pool.
     *
     * @return An instance from this pool or null if the pool is empty.
     */
    fun acquire(): T?

    /**
     * Release an instance to the pool.
     *
     * @param instance The instance to release.
     * @return Whether the instance was put in the pool.
     *
     * @throws IllegalStateException If the instance is already in the pool.
     */
    fun release(instance: T): Boolean
}
