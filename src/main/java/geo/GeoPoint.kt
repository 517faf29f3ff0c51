package geo

/** A point on the map in degrees, as the favourite-location and WeldaRel screens build it. */
data class GeoPoint(
    val lat: Double,
    val lon: Double,
)
