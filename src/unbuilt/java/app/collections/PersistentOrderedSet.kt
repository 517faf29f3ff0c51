/*
 * Insertion-ordered immutable set built on a persistent hash map from each element to a LinkedNode
 * naming its neighbours, so the map threads a doubly linked chain. The set also records the first
 * and last elements. add appends at the tail and remove splices an element out by rewriting its
 * neighbours' nodes, each returning a new set and leaving this one unchanged. Iteration starts at
 * firstElement and follows next links.
 */
package app.collections

import kotlin.collections.k_2
import p3.PersistentSet
import r3.PersistentHashMap
import t3.Sentinel

internal class PersistentOrderedSet<E>(
    private val firstElement: Any?,
    private val lastElement: Any?,
    private val hashMap: PersistentHashMap<E, LinkedNode>
) : k_2<E>(), PersistentSet<E> {

    companion object {
        @Suppress("UNCHECKED_CAST")
        private val EMPTY: PersistentOrderedSet<Any?> =
            PersistentOrderedSet(
                firstElement = Sentinel,
                lastElement = Sentinel,
                hashMap = PersistentHashMap.empty<Any?, LinkedNode>()
            )
        @Suppress("UNCHECKED_CAST")
        internal fun <E> getEmpty(): PersistentSet<E> = EMPTY as PersistentSet<E>
    }

    override val size: Int
        get() = hashMap.size

    override fun contains(element: E): Boolean {
        return hashMap.containsKey(element)
    }

    override fun iterator(): Iterator<E> {
        return PersistentSetIterator(firstElement, hashMap)
    }

    override fun add(element: E): PersistentSet<E> {
        if (hashMap.containsKey(element)) {
            // A duplicate returns this same instance, so its original position is kept.
            return this
        } else if (isEmpty()) {
            // The only element is both first and last, and its node has no neighbours.
            return PersistentOrderedSet(
                firstElement = element,
                lastElement = element,
                hashMap = hashMap.put(element, LinkedNode())
            )
        } else {
            val last = lastElement
            @Suppress("UNCHECKED_CAST")
            val oldLastLinkedNode = hashMap[last as E]!!
            // Example: adding c to a, b rewrites b's node so its next link is c, stores c with b
            // as its previous, and makes c the last element.
            return PersistentOrderedSet(
                firstElement = firstElement,
                lastElement = element,
                hashMap = hashMap.put(last, oldLastLinkedNode.withNext(element))
                    .put(element, LinkedNode(last))
            )
        }
    }

    override fun remove(element: E): PersistentSet<E> {
        // Removing an absent element returns this unchanged.
        val linkedNode = hashMap[element] ?: return this
        // This local copy shadows the field, and each splice below builds on it.
        var hashMap = hashMap.remove(element)

        // Points the predecessor past the removed element; for a, b, c without b, a's next becomes
        // c.
        if (linkedNode.hasPrevious()) {
            @Suppress("UNCHECKED_CAST")
            val previous = hashMap[linkedNode.previous as E] as LinkedNode
            hashMap = hashMap.put(
                linkedNode.previous, previous
                    .withNext(linkedNode.next)
            )
        }

        // Points the successor back to the removed element's predecessor, so c's previous becomes
        // a.
        if (linkedNode.hasNext()) {
            @Suppress("UNCHECKED_CAST")
            val next = hashMap[linkedNode.next as E] as LinkedNode
            hashMap = hashMap.put(
                linkedNode.next, next
                    .withPrevious(linkedNode.previous)
            )
        }

        // With no predecessor, the removed element was first, so its successor becomes first;
        // removing the sole element leaves Sentinel at both ends.
        val firstElement =
            if (!linkedNode.hasPrevious()) linkedNode.next else firstElement
        val lastElement =
            if (!linkedNode.hasNext()) linkedNode.previous else lastElement
        return PersistentOrderedSet(firstElement, lastElement, hashMap)
    }
}
