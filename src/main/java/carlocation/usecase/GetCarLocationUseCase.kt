/*
 * Delegates to the repository's isFinishLocationAvailable check for one order, returning whatever
 * that call returns.
 */
package carlocation.usecase

import carlocation.CarLocationRepository

/**
 * Загрузка местоположения автомобиля
 */
class GetCarLocationUseCase(
    private val carLocationRepository: CarLocationRepository
) {
    suspend operator fun invoke(params: GetCarLocationParams) = carLocationRepository.isFinishLocationAvailable(params.orderId)

    /**
     * Holds the order id passed through unchanged.
     */
    class GetCarLocationParams(val orderId: String)
}
