/*
 * Walks set elements in link order, starting from a given element and looking up each element's
 * LinkedNode in the map to find the following one.
 */
package app.collections

import java.util.ConcurrentModificationException
import java.util.NoSuchElementException

internal open class PersistentSetIterator<E>(
        nextElement: Any?,
        private val map: Map<E, LinkedNode>
) : Iterator<E> {

        private var currentElement = nextElement
        private var count = 0

        private fun ensureHasNext() {
                if (!hasNext()) throw NoSuchElementException()
        }

        /**
         * Stops after map.size elements rather than at a sentinel, so the walk never reads the
         * link stored in the last node.
         */
        override fun hasNext() = count < map.size

        override fun next(): E {
                ensureHasNext()

                val next = currentElement
                count++

                @Suppress("UNCHECKED_CAST")
                val node = map[next as E]

                // A missing node means the element can no longer be found by hash lookup, so the
                // chain cannot be followed past it.
                if (node == null) {
                        throw ConcurrentModificationException(
                                "Hash code of an element ($next) has changed " +
                                        "after it was added to the persistent set."
                        )
                } else {
                        currentElement = node.next
                        return next
                }
        }
}
