/*
 * A tagged union that holds either a LogicalPixel or a ModelScale. The private index byte records
 * which type value holds, and every accessor and equals check this tag before casting.
 */
package ru.alneria.sdk.map

class ModelSize private constructor(
    val value: Any?,
    // 0: logical pixel, 1: scale
    private val index: Byte
) {
    constructor(logicalPixel: LogicalPixel) : this(logicalPixel, 0.toByte())
    constructor(scale: ModelScale) : this(scale, 1.toByte())

    /**
     * Each as* accessor returns null when the other variant is held, instead of throwing.
     */
    val asLogicalPixel: LogicalPixel?
        get() = if (index.toInt() == 0) value as LogicalPixel else null

    val asScale: ModelScale?
        get() = if (index.toInt() == 1) value as ModelScale else null

    val isLogicalPixel: Boolean
        get() = index.toInt() == 0

    val isScale: Boolean
        get() = index.toInt() == 1

    fun <T> match(
        logicalPixel: (LogicalPixel) -> T,
        scale: (ModelScale) -> T
    ): T {
        // Only the two public constructors set index, and they use 0 or 1, so the else branch
        // cannot be reached through them.
        return when (index.toInt()) {
            0 -> logicalPixel(value as LogicalPixel)
            1 -> scale(value as ModelScale)
            else -> throw RuntimeException("Invalid variant index")
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ModelSize) return false
        // The index is compared as well as the value, so two sizes match only when both the
        // variant and the payload are equal.
        return index == other.index && value == other.value
    }

    override fun hashCode(): Int {
        // This combines the hashes with a multiplier of 31 and is consistent with equals: an equal
        // index and value give equal hashes.
        var result = index.hashCode()
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }

    /**
     * The output shows only the payload, not the index.
     */
    override fun toString(): String = "ModelSize($value)"

    companion object
}
