package favorites

/**
 * Representation of favorite location composed in the GeoJSON way.
 */
data class FavoriteLocationGeoJson(
    val type: String,
    val geometry: Geometry,
    val properties: Properties,
) {
    /**
     * Coordinates are a plain list, so their count and order are not checked here.
     */
    data class Geometry(
        val type: String,
        val coordinates: List<Double>,
    )

    /**
     * Every address field is non-null, so absent values must arrive as strings.
     */
    data class Properties(
        val address: String,
        val city: String,
        val country: String,
        val region: String,
        val name: String,
    )
}
