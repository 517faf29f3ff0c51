/*
 * Fetches images for one car and order, always passing false as the repository's third argument.
 */
package inspection.usecase

import inspection.InspectionImageRepository

class GetOrderInspectionItemsUseCase(private val repository: InspectionImageRepository) {
    suspend operator fun invoke(carId: String, orderId: String) =
        repository.getImagesByCarAndOrder(carId, orderId, false)
}
