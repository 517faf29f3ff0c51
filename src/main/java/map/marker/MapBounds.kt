/*
 * Describes a map rectangle by its top-right and bottom-left latitude/longitude corners.
 */
package map.marker

class MapBounds(
    val topRight: GeoPoint,
    val bottomLeft: GeoPoint
) {
    class GeoPoint(
        val latitude: Double,
        val longitude: Double
    )
}
