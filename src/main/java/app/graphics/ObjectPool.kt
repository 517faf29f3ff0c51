/*
 * Keeps released instances in first-in first-out order, capped at maxSize by dropping the oldest;
 * take removes the front or returns null.
 */
package app.graphics

open class ObjectPool<T>(private val maxSize: Int) {

    private val items: MutableList<T> = mutableListOf()

    // Drops the oldest entries beyond the size limit
    private fun trim() {
        while (items.size > maxSize) {
            items.removeAt(0)
        }
    }

    fun take(): T? {
        return if (items.isNotEmpty()) items.removeAt(0) else null
    }

    fun release(instance: T) {
        items.add(instance)
        // With maxSize of 0 or below this empties the list, so take then returns null.
        trim()
    }
}
