/*
 * Exposes a native search result as read-only properties, and each property calls its private
 * external getter on every access instead of caching. The properties cover the first page of
 * items, widgets, dynamic filters, a representative area and the result type, while marker
 * information is delivered as Future values.
 */
package ru.alneria.sdk.directory

import ru.alneria.sdk.DgisObjectId
import ru.alneria.sdk.Future
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.geometry.Geometry

public class SearchResult internal constructor(
    nativePtr: Long,
) : NativeObject(nativePtr) {
    public val actionWidgets: List<Widget>
        get() = _actionWidgets()

    public val autoUseFirstResult: Boolean
        get() = _autoUseFirstResult()

    public val itemMarkerInfos: Future<List<ItemMarkerInfo>>
        get() = _itemMarkerInfos()

    public val dynamicFilters: List<DynamicFilter>
        get() = _dynamicFilters()

    /**
     * Null when the native side returns no page for this result.
     */
    public val firstPage: Page?
        get() = _firstPage()

    public val mainWidgets: List<Widget>
        get() = _mainWidgets()

    public val nearbyRequested: Boolean
        get() = _nearbyRequested()

    public val representativeArea: Geometry?
        get() = _representativeArea()

    public val searchResultType: SearchResultType
        get() = _searchResultType()

    /**
     * Takes a list of object ids and returns a list of Futures, each resolving to a list of marker
     * infos, all computed natively.
     */
    public external fun markerTitles(objectIds: List<DgisObjectId>): List<Future<List<UIMarkerInfo>>>

    private external fun _actionWidgets(): List<Widget>

    private external fun _autoUseFirstResult(): Boolean

    private external fun _itemMarkerInfos(): Future<List<ItemMarkerInfo>>

    private external fun _dynamicFilters(): List<DynamicFilter>

    private external fun _firstPage(): Page?

    private external fun _mainWidgets(): List<Widget>

    private external fun _nearbyRequested(): Boolean

    private external fun _representativeArea(): Geometry?

    private external fun _searchResultType(): SearchResultType

    public companion object
}
