package app.map.viewmodel

import booking.Car
import app.car.booking.CarOrder
import dalrodex.today.data.lastorder.model.LastOrderCarEntity

/**
 * Persists the last ordered car; does nothing unless both car and order are present.
 */
internal class SaveLastOrderAction(
    private val car: Car?,
    private val order: CarOrder?,
    private val viewModel: MapViewModel
) {
    suspend fun run() {
        if (car == null || order == null) return
        
        // Stores the car of the last order
        val entity = LastOrderCarEntity(
            0L,
            order.orderId,
            car.info.tariff,
            car.info.carNumber,
            car.fuelInfo.fuelPercents,
            car.location.latitude,
            car.location.longitude,
            car.location.regionName,
            car.info.brandName,
            car.info.colorName,
            car.info.transmissionName,
            order.tariffMode.toString(),
            car.transferInfo.carMode
        )
        
        viewModel.timeProvider.save(entity)
    }
}
