package map.marker

/**
 * One car shown on the map, with its position and marker type.
 */
data class CarPointMarker(
    val carId: String,
    val model: String,
    val location: Location,
    val markerType: String,

    ) {
    data class Location(
        val latitude: Double,
        val longitude: Double
    )

    /** The selected car as a map controller gives it back (`CarsharingMapController2.getSelectedCar`); no caller reads it further. */
    class Info
}
