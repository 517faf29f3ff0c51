/*
 * Builds a last-order record from a car and its order and passes it to the save use case. Nothing
 * is stored when either input is null. Missing text fields become empty strings and missing
 * coordinates become 0.0, so the record never holds nulls for them.
 */
package app.map.viewmodel

import app.car.booking.Car
import app.car.booking.CarOrder
import app.orders.domain.SaveLastOrderCarUseCase
import dalrodex.today.data.lastorder.model.LastOrderCarEntity

internal class SaveLastOrderAction(
    private val car: Car?,
    private val order: CarOrder?,
    private val saveLastOrderCarUseCase: SaveLastOrderCarUseCase
) {
    suspend fun run() {
        // Both the car and the order are needed for the record, so a missing one skips the save.
        if (car == null || order == null) return
        
        // Stores the car of the last order
        val entity = LastOrderCarEntity(
            0L,
            order.orderId,
            car.info.carId.orEmpty(),
            car.info.distance,
            car.fuelInfo.fuel,
            car.location.lat ?: 0.0,
            car.location.lon ?: 0.0,
            car.location.walkTime,
            car.info.number.orEmpty(),
            car.info.model.orEmpty(),
            car.info.tariffId,
            order.tariffMode?.toString().orEmpty(),
            car.transfer.transferable
        )
        
        // This is reached only when both inputs were non-null.
        saveLastOrderCarUseCase.save(entity)
    }
}
