/*
 * Passes an order id and a Point, imported under the alias CarLocation, to the repository's
 * saveCarLocationBody call.
 */
package carlocation.usecase

import carlocation.Point as CarLocation
import carlocation.CarLocationRepository

/**
 * Сохранение местоположении авто
 */
class SaveCarLocationUseCase(private val repository: CarLocationRepository) {
    suspend operator fun invoke(orderId: String, carLocation: CarLocation) = repository.saveCarLocationBody(orderId, carLocation)
}
