/*
 * Models anything that yields its items as a sequence, with a default count.
 */
package app.counting

interface Countable<out T> {
    /**
     * The default re-enumerates items() on every read.
     */
    val count: Int
        get() = items().count()

    fun items(): Sequence<T>
}
