/*
 * An immutable map point: coordinates paired with an image URL.
 */
package app.map.models

data class CityMarker(
    val latitude: Double,
    val longitude: Double,
    val imageUrl: String
)
