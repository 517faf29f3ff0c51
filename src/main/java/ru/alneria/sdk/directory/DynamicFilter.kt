package ru.alneria.sdk.directory

/**
 * ## Filter by custom parameters
 *
 * Filter that can be used by SDK internally or by data source on backend.
 * The filter is defined by its tag name, display name, and set of criteria
 */
class DynamicFilter private constructor(
    private val index: Byte,
    val value: Any?
) {

    /**
     * ## Construct flag filter
     * @param flagFilter Boolean filter
     *
     */
    constructor(flagFilter: FlagFilter) : this(0, flagFilter) {
    }

    /**
     * ## Construct range filter
     * @param rangeFilter Range filter
     *
     */
    constructor(rangeFilter: RangeFilter) : this(1, rangeFilter) {
    }

    /**
     * ## Construct sorting filter
     * @param sortingFilter Sorting filter
     *
     */
    constructor(sortingFilter: SortingFilter) : this(2, sortingFilter) {
    }

    /**
     * Filter as flag filter
     */
    val asFlagFilter: FlagFilter?
        /**
         * @return [FlagFilter] or null
         */
        get() = if (index == 0.toByte())
            /**
             * Cast cannot fail: index 0 is set only by the FlagFilter constructor.
             */
            value as FlagFilter
        else
            null

    /**
     * Filter as range filter
     */
    val asRangeFilter: RangeFilter?
        /**
         * @return [RangeFilter] or null
         */
        get() = if (index == 1.toByte())
            /**
             * Index 1 is set only by the RangeFilter constructor, so this cast holds.
             */
            value as RangeFilter
        else
            null

    /**
     * Filter as sorting filter
     */
    val asSortingFilter: SortingFilter?
        /**
         * @return [SortingFilter] or null
         */
        get() = if (index == 2.toByte())
            /**
             * Index 2 is set only by the SortingFilter constructor, so this cast holds.
             */
            value as SortingFilter
        else
            null

    /**
     * Receives one of the three possible variants of the object that is stored in the instance
     *
     * @return one of the following values: [FlagFilter], [RangeFilter],  [SortingFilter]
     */
    fun <Return> match(
        flagFilter: (filter: FlagFilter) -> Return,
        rangeFilter: (filter: RangeFilter) -> Return,
        sortingFilter: (filter: SortingFilter) -> Return
    ): Return =
        if (index == 0.toByte()) {
            // The variant tag picks exactly one callback; the others are never invoked.
            flagFilter(value as FlagFilter)
        } else if (index == 1.toByte()) {
            rangeFilter(value as RangeFilter)
        } else if (index == 2.toByte()) {
            sortingFilter(value as SortingFilter)
        } else {
            // Reached only if index is outside 0..2; the public constructors set only those three
            // values.
            throw RuntimeException("Invalid variant index")
        }

    /**
     * Check that the filter holds a flag filter
     */
    val isFlagFilter: Boolean
        get() = index == 0.toByte()

    /**
     * Check that the filter holds a range filter
     */
    val isRangeFilter: Boolean
        get() = index == 1.toByte()

    /**
     * Check that the filter holds a sorting filter
     */
    val isSortingFilter: Boolean
        get() = index == 2.toByte()

    /**
     * Two filters are equal only when both the variant tag and the wrapped value match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DynamicFilter) return false

        if (index != other.index) return false
        return value == other.value
    }

    /**
     * Hash mixes the variant tag with the value's hash, consistent with equals; a null value
     * contributes zero.
     */
    override fun hashCode(): Int {
        var result = index.toInt()
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints only the wrapped value, not the variant tag.
     */
    override fun toString(): String {
        return "DynamicFilter($value)"
    }

    companion object
}
