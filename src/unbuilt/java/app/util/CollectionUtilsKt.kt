package app.util

import availability.OrderAvailability
import items.Item

/**
 * Joins [other] onto this collection; a [LinkedHashSet] receiver is extended in place.
 */
fun <T> Collection<T>?.union(other: Collection<T>): Collection<T>? =
    when {
        // An empty other returns the receiver unchanged, so a null receiver stays null.
        other.isEmpty() -> this
        this == null -> other
        // A LinkedHashSet receiver is mutated and returned, so callers holding it see the new
        // elements.
        this is LinkedHashSet -> apply { addAll(other) }
        else -> mutableSetOf<T>().apply {
            addAll(this@union)
            addAll(other)
        }
    }

/**
 * Keeps the items that are neither null nor the placeholder.
 */
fun Iterable<Item?>.filterDefined(): OrderAvailability<Item> {
    // One accumulator is created and mutated across every step of the fold.
    return fold(OrderAvailability()) { acc, item ->
        if (item == null || item == Item.Placeholder) acc else {
            acc.apply {
                this.add(item)
            }
        }
    }
}
