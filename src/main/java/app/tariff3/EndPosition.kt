/*
 * Holds one latitude and longitude pair as two non-null doubles.
 */
package app.tariff3

data class EndPosition(
    val lat: Double,
    val lon: Double
)
