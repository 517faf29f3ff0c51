/*
 * Holds a latitude and longitude, and its isValid delegates to the top-level validity check.
 */
package ru.alneria.sdk.coordinates

data class GeoPoint(
    /**
     * Широта
     */
    val latitude: Latitude,
    /**
     * Долгота
     */
    val longitude: Longitude,
) {
    fun isValid(): Boolean = isValid(this)

    companion object
}
