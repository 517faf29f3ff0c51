package events

import app.car.booking.Car
import app.car.booking.CarOrder
import app.car.booking.RentMode

/**
 * Posted on the app's event bus when the active order's car, rent mode or order change; the booked-car card
 * (`CarBookedFragment.update`) refreshes its slider and buttons from it.
 */
data class CarCardUpdate(val car: Car, val status: RentMode?, val order: CarOrder?)
