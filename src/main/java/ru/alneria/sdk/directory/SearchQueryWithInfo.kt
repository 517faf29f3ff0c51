/*
 * Pairs a SearchQuery with a display title and subtitle in a native object. The public constructor
 * hands the three values to the native _constructor, whose returned pointer goes to NativeObject,
 * and each property getter calls into native code on every read. rubrics is not passed in and
 * comes from the native side.
 */
package ru.alneria.sdk.directory

import ru.alneria.sdk.NativeObject

public class SearchQueryWithInfo internal constructor(
    nativePtr: Long,
) : NativeObject(nativePtr) {

    public constructor(searchQuery: SearchQuery, title: String, subtitle: String): this(_constructor(searchQuery, title, subtitle))

    public val rubrics: List<RubricId>
        get() = _rubrics()

    public val searchQuery: SearchQuery
        get() = _searchQuery()

    public val subtitle: String
        get() = _subtitle()

    public val title: String
        get() = _title()

    private external fun _rubrics(): List<RubricId>

    private external fun _searchQuery(): SearchQuery

    private external fun _subtitle(): String

    private external fun _title(): String

    private companion object {
        @JvmStatic
        private external fun _constructor(searchQuery: SearchQuery, title: String, subtitle: String): Long
    }
}
