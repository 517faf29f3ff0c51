/*
 * Base for map entry sets: contains routes to the subclass's hasEntry, and remove routes to
 * removeEntry, which by default falls back to the parent set's remove.
 */
package app.util.collections

import kotlin.collections.AbstractMutableSet

abstract class AbstractEntrySet<E : Map.Entry<K, V>, K, V> : AbstractMutableSet<E>() {

    abstract fun hasEntry(element: Map.Entry<K, V>): Boolean

    final override fun contains(element: E): Boolean {
        return containsEntry(element)
    }

    fun containsEntry(element: E): Boolean {
        return hasEntry(element)
    }

    open fun removeEntry(entry: Map.Entry<*, *>): Boolean {
        return super.remove(entry as E)
    }

    final override fun remove(element: E): Boolean {
        return removeEntry(element)
    }
}
