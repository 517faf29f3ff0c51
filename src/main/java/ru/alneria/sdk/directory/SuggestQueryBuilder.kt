/*
 * Builds a SuggestQuery through native methods. A builder starts from an existing query or from
 * query text, each setter returns a builder so calls can be chained, and build produces the
 * finished query.
 */
package ru.alneria.sdk.directory

import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.coordinates.GeoRect
import ru.alneria.sdk.platform.Locale

class SuggestQueryBuilder : NativeObject {
    companion object {
        @JvmStatic
        external fun fromQuery(query: SuggestQuery): SuggestQueryBuilder

        @JvmStatic
        external fun fromQueryText(queryText: String): SuggestQueryBuilder
    }

    /**
     * Wraps a native pointer that is handed to the NativeObject base.
     */
    constructor(nativePtr: Long) : super(nativePtr)

    external fun build(): SuggestQuery

    external fun setAllowedResultTypes(allowedResultTypes: List<SuggestedType>): SuggestQueryBuilder

    external fun setAreaOfInterest(rect: GeoRect?): SuggestQueryBuilder

    external fun setLimit(limit: Int): SuggestQueryBuilder

    external fun setLocale(locale: Locale?): SuggestQueryBuilder

    external fun setSearchNearby(searchNearby: Boolean): SuggestQueryBuilder

    external fun setSpatialRestriction(spatialRestriction: List<GeoPoint>?): SuggestQueryBuilder

    external fun setSuggestorType(suggestorType: SuggestorType): SuggestQueryBuilder
}
