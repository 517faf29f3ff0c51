/*
 * Overwrites the shared OrderStore's status, car, order and check in one call and returns that
 * same store, so null arguments clear the stored values.
 */
package inspection.usecase

import app.car.booking.Car
import app.car.booking.CarOrder
import app.car.booking.Receipt
import app.car.booking.RentMode
import app.finishorder.OrderStore

class SetInspectionStateUseCase(private val repository: OrderStore) {
    fun apply(
        status: RentMode,
        car: Car?,
        order: CarOrder?,
        check: Receipt?
    ): OrderStore {

        repository.status = status
        repository.car = car
        repository.order = order
        repository.check = check

        return repository
    }
}
