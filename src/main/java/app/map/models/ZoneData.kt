/*
 * An immutable zone record: raw GeoJSON text, city, type and an integer priority.
 */
package app.map.models

data class ZoneData(
    val geoJson: String,
    val city: String,
    val type: String,
    val priority: Int
)
