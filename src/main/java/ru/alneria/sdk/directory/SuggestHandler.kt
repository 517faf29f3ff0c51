/*
 * Tagged union over three handler kinds. Each public constructor stores its handler with index 0,
 * 1 or 2, and every accessor and match dispatches on that index. An as-getter returns the value
 * only for its own index and null otherwise, while match calls just the one lambda for the stored
 * kind.
 */
package ru.alneria.sdk.directory

class SuggestHandler private constructor(
    val value: Any?,
    private val index: Byte
) {
    /**
     * A null handler is accepted and the index still records the kind, so isObjectHandler stays
     * true for it.
     */
    constructor(objectHandler: SuggestObjectHandler?) : this(objectHandler, 0)

    constructor(performSearchHandler: PerformSearchHandler?) : this(performSearchHandler, 1)

    constructor(incompleteTextHandler: IncompleteTextHandler?) : this(incompleteTextHandler, 2)

    val asObjectHandler: SuggestObjectHandler?
        get() = if (index.toInt() == 0)
            value as SuggestObjectHandler?
        else null

    val isObjectHandler: Boolean
        get() = index.toInt() == 0

    val asPerformSearchHandler: PerformSearchHandler?
        get() = if (index.toInt() == 1)
            value as PerformSearchHandler?
        else null

    val isPerformSearchHandler: Boolean
        get() = index.toInt() == 1

    val asIncompleteTextHandler: IncompleteTextHandler?
        get() = if (index.toInt() == 2)
            value as IncompleteTextHandler?
        else null

    val isIncompleteTextHandler: Boolean
        get() = index.toInt() == 2

    fun <T> match(
        objectHandler: (SuggestObjectHandler) -> T,
        performSearchHandler: (PerformSearchHandler) -> T,
        incompleteTextHandler: (IncompleteTextHandler) -> T
    ): T {
        return when (index.toInt()) {
            // The cast to a non-null type throws when a null handler was stored, so match needs a
            // non-null value.
            0 -> objectHandler(value as SuggestObjectHandler)
            1 -> performSearchHandler(value as PerformSearchHandler)
            2 -> incompleteTextHandler(value as IncompleteTextHandler)
            else -> throw RuntimeException("Invalid variant index")
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SuggestHandler) return false
        // Equality needs both the same index and equal values, so two null-valued handlers of
        // different kinds are not equal.
        return index == other.index && value == other.value
    }

    override fun hashCode(): Int {
        return index.toInt() * 31 + (value?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "SuggestHandler($value)"
    }

    companion object
}
