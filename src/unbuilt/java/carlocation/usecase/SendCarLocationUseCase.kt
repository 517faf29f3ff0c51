package carlocation.usecase

import carlocation.CarLocation
import carlocation.CarLocationRepository

/**
 * Отправка местоположения авто
 */
class SendCarLocationUseCase(
    private val carLocationRepository: CarLocationRepository
) {
    /**
     * Sends the order id and location from the params to the repository, and returns nothing of
     * its own.
     */
    suspend operator fun invoke(params: SendCarLocationParams) {
        carLocationRepository.sendCarLocation(params.orderId, params.carLocation)
    }

    class SendCarLocationParams(val orderId: String, val carLocation: CarLocation)
}
