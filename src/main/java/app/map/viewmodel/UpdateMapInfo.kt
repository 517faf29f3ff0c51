/*
 * Bundles car markers, the rented car's marker if any, and booking status.
 */
package app.map.viewmodel

import app.car.booking.RentMode
import map.marker.CarPointMarker

data class UpdateMapInfo(
    val cars: List<CarPointMarker>,
    val rentCar: CarPointMarker?,
    val bookingStatus: RentMode
)
