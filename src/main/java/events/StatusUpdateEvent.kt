package events

import app.car.booking.Car
import app.car.booking.CarOrder
import app.car.booking.Receipt
import app.car.booking.RentMode

/**
 * A new status of the active rent, posted on the app's event bus for the status panel: the rent's
 * state, its car, its receipt and its order as the last poll of the driving session gave them.
 */
class StatusUpdateEvent(val status: RentMode, val car: Car?, val check: Receipt?, val order: CarOrder?)
