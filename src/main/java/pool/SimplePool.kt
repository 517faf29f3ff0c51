package pool

/**
 * Simple (non-synchronized) pool of objects.
 *
 * @param <T> The pooled type.
 */
open class SimplePool<T> : ObjectPool<T> {

    // Size of this pool.
    private var size: Int = 0

    // The pooled instances.
    private val items: Array<Any?>

    /**
     * Creates a new instance.
     *
     * @param maxPoolSize The max pool size.
     * @throws IllegalArgumentException If the max pool size is not greater than zero.
     */
    constructor(maxPoolSize: Int) {
        // A zero-capacity pool could never hold an instance, so it is rejected here.
        if (maxPoolSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }
        items = arrayOfNulls(maxPoolSize)
    }

    private fun containsInstance(instance: T): Boolean {
        val size = this.size
        for (i in 0 until size) {
            // Identity comparison, so an equal but distinct object still counts as not pooled.
            if (items[i] === instance) {
                return true
            }
        }
        return false
    }

    override fun release(instance: T): Boolean {
        // This linear scan makes release O(n) in the current size and catches double release.
        if (containsInstance(instance)) {
            throw IllegalStateException("Already in the pool!")
        }
        val size = this.size
        // When the pool is full the instance is dropped and false is returned.
        if (size < items.size) {
            items[size] = instance
            this.size = size + 1
            return true
        }
        return false
    }

    override fun acquire(): T? {
        val size = this.size
        if (size > 0) {
            val lastPooledIndex = size - 1
            val instance: T = items[lastPooledIndex] as T

            // Clearing the slot stops the pool from holding a reference to an object it has handed
            // out.
            items[lastPooledIndex] = null
            this.size = size - 1

            return instance
        }
        return null
    }

}
