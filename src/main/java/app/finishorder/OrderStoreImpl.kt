/*
 * Keeps the order state in plain fields with no synchronisation; status starts as UNDEFINED and
 * every other value starts null.
 */
package app.finishorder

import app.car.booking.Car
import app.car.booking.CarOrder
import app.car.booking.RentMode
import app.car.booking.Receipt

internal class OrderStoreImpl : OrderStore {
	override var car: Car? = null
	override var order: CarOrder? = null
	override var status: RentMode = RentMode.UNDEFINED
	override var check: Receipt? = null

	override var waitingTimeStart: Long? = null
}
