/*
 * Zone metadata visible only in this module; priority is a String here, not an Int.
 */
package app.map.models

internal data class ZoneInfo(
    val version: String,
    val city: String,
    val type: String,
    val priority: String
)
