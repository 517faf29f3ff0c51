/*
 * Pairs a display title with its location data in GeoJSON form.
 */
package favorites

data class FavoriteLocation(
    val title: String,
    val geoJson: FavoriteLocationGeoJson,
)
