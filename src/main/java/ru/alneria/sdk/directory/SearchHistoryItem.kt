/*
 * Holds one search history entry, which is either a directory object or a search query with its
 * info. A private byte index records which one: the public constructors set 0 for an object and 1
 * for a query. The is/as properties and match all branch on that index and cast value to match it.
 * equals and hashCode combine index and value, so entries of different kinds never compare equal.
 */
package ru.alneria.sdk.directory

/// Item of the search history.
public class SearchHistoryItem private constructor(public val value: Any?, private val index: Byte) {
    public constructor(directoryObject: DirectoryObject) : this(directoryObject, 0)

    public constructor(searchQuery: SearchQueryWithInfo) : this(searchQuery, 1)

    /// Searching query and all related parameters.
    public val isSearchQuery: Boolean
        get() = index == 1.toByte()

    /// Selected directory entity (a building, an organization, etc).
    public val isDirectoryObject: Boolean
        get() = index == 0.toByte()

    /**
     * Returns null instead of throwing when the entry holds the other kind.
     */
    public val asSearchQuery: SearchQueryWithInfo?
        get() = if (!isSearchQuery) {
            null
        } else {
            value as SearchQueryWithInfo
        }

    public val asDirectoryObject: DirectoryObject?
        get() = if (!isDirectoryObject) {
            null
        } else {
            value as DirectoryObject
        }

    public fun <T> match(
        directoryObject: (DirectoryObject) -> T,
        searchQuery: (SearchQueryWithInfo) -> T
    ): T {
        // The public constructors set only 0 or 1, so the else branch can only be reached by an
        // index those constructors never produce.
        return when (index) {
            0.toByte() -> directoryObject(value as DirectoryObject)
            1.toByte() -> searchQuery(value as SearchQueryWithInfo)
            else -> throw RuntimeException("Invalid variant index")
        }
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is SearchHistoryItem) return false

        return index == other.index && value == other.value
    }

    public override fun hashCode(): Int {
        // For example, a query (index 1) whose value hashes to 5 gives 31 * 1 + 5 = 36.
        return 31 * index + (value?.hashCode() ?: 0)
    }

    public override fun toString(): String {
        return "SearchHistoryItem($value)"
    }

    public companion object

}
