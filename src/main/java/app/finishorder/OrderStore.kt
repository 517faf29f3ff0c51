/*
 * Holds mutable state for the current car rental: the car, order, mode, receipt and wait start.
 */
package app.finishorder

import app.car.booking.Car
import app.car.booking.CarOrder
import app.car.booking.RentMode
import app.car.booking.Receipt

interface OrderStore {
	var car: Car?
	var order: CarOrder?
	var status: RentMode
	var check: Receipt?

	var waitingTimeStart: Long?
}
