/*
 * Wraps a native query builder. A companion factory starts from text, rubrics, an organization, a
 * building, a point or an existing query, the setters refine it, and build produces the
 * SearchQuery. Every method is external and works on the pointer held by NativeObject, and each
 * setter returns a SearchQueryBuilder so calls can be chained.
 */
package ru.alneria.sdk.directory

import ru.alneria.sdk.BuildingId
import ru.alneria.sdk.Meter
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.coordinates.GeoRect
import ru.alneria.sdk.platform.Locale

/**
 * Outside this module, instances come only from the companion factories, because the constructor
 * that takes a raw pointer is internal.
 */
public class SearchQueryBuilder internal constructor(
    nativePtr: Long,
) : NativeObject(nativePtr) {
    public external fun setGeoPoint(geoPoint: GeoPoint): SearchQueryBuilder

    public external fun setDirectoryFilter(filter: DirectoryFilter): SearchQueryBuilder

    /**
     * Accepts null, as do setLocale and setSpatialRestriction; what a null value means is decided
     * on the native side.
     */
    public external fun setAreaOfInterest(rect: GeoRect?): SearchQueryBuilder

    public external fun setLocale(locale: Locale?): SearchQueryBuilder

    public external fun setPageSize(pageSize: Int): SearchQueryBuilder

    public external fun setRadius(radius: Meter): SearchQueryBuilder

    public external fun setSearchNearby(searchNearby: Boolean): SearchQueryBuilder

    public external fun setSortingType(sortingType: SortingType): SearchQueryBuilder

    public external fun setSpatialRestriction(spatialRestriction: List<GeoPoint>?): SearchQueryBuilder

    public external fun setAllowedResultTypes(allowedResultTypes: List<ObjectType>): SearchQueryBuilder

    public external fun build(): SearchQuery

    public companion object {
        @JvmStatic
        public external fun fromQueryText(queryText: String): SearchQueryBuilder

        @JvmStatic
        public external fun fromQueryTextAndRubricIds(queryText: String, rubricIds: List<RubricId>): SearchQueryBuilder

        @JvmStatic
        public external fun fromOrgId(orgId: OrgId): SearchQueryBuilder

        @JvmStatic
        public external fun fromRubricIds(rubricIds: List<RubricId>): SearchQueryBuilder

        @JvmStatic
        public external fun fromBuildingId(buildingId: BuildingId): SearchQueryBuilder

        @JvmStatic
        public external fun fromGeoPoint(geoPoint: GeoPoint): SearchQueryBuilder

        @JvmStatic
        public external fun fromQuery(query: SearchQuery): SearchQueryBuilder
    }
}
