package ru.alneria.sdk.directory

import ru.alneria.sdk.DgisObjectId

/**
 * Value type compared field by field, so two routes with equal IDs but different directions are
 * not equal.
 */
data class PublicTransportDirectoryRouteInfo(
    /**
     * Route ID.
     */
    val id: DgisObjectId,
    /**
     * Route name (e.g. 42, T1).
     */
    val name: String,
    /**
     * Route type (bus, tram, etc.).
     */
    val routeType: PublicTransportRouteType,
    /**
     * Route color, if any.
     */
    val color: Int?,
    /**
     * From and to route station names.
     */
    val fromToStationNames: PublicTransportDirectoryRouteDirectionNamesInfo?,
    /**
     * Route transport directions.
     */
    val directions: List<PublicTransportRouteDirection>
) {
    companion object
}
