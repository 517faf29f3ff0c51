/*
 * Holds one geographic point as a latitude and longitude pair of Double values.
 */
package app.geo2

data class Coordinates(
    val latitude: Double,
    val longitude: Double
)
