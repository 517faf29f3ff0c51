/*
 * Plain value holder for a station's id, distance, fuel, coordinates and walk time.
 */
package inspection.commands

class Station (
    val id: String,
    val distance: Int,
    val fuel: Int,
    val latitude: Double,
    val longitude: Double,
    val walktime: Int
)
