package ru.alneria.sdk.directory

import ru.alneria.sdk.coordinates.GeoPoint

/**
 * Entrance geometry.
 */
data class EntranceGeometry(
    /**
     * List of entrance points.
     */
    val entrancePoints: List<ru.alneria.sdk.coordinates.GeoPoint>,

    /**
     * List of geometry polylines.
     */
    val entrancePolylines: List<List<ru.alneria.sdk.coordinates.GeoPoint>>
) {
    /**
     * Each inner list of entrancePolylines is one polyline; points and polylines are kept
     * separately.
     */
    companion object
}
