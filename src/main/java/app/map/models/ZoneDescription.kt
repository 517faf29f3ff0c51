/*
 * Immutable display data for one zone, keyed by zoneId.
 */
package app.map.models

data class ZoneDescription(
    val zoneId: String,
    val title: String,
    val description: String,
    val iconUrl: String
)
