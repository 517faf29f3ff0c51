/*
 * Names the map pin colors, each constant holding a "Pin/Name" key for a pin state or class.
 */
package app.designsystem

internal enum class PinColor(val typeOfColor: String) {
    AVAILABLE("Pin/Available"),
    SELECTED("Pin/Selected"),
    ORDER("Pin/Order"),
    UNAVAILABLE_BY_RATING("Pin/UnavailableByRating"),
    MY_PIN("Pin/MyPin"),
    PARKING_OR_ELECTROSTATION("Pin/ParkingOrElectrostation"),
    OUT_OF_ZONE("Pin/OutOfZone"),
    ECONOM("Pin/Econom"),
    COMFORT("Pin/Comfort"),
    PREMIUM("Pin/Premium")
}
