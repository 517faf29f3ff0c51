/*
 * Unpacks the order id and point from a parameter object and hands both to the repository's
 * finishCarLocation.
 */
package carlocation.usecase

import carlocation.Point as CarLocation
import carlocation.CarLocationRepository

/**
 * Отправка местоположения авто
 */
class SendCarLocationUseCase(
    private val carLocationRepository: CarLocationRepository
) {
    suspend operator fun invoke(params: SendCarLocationParams) {
        carLocationRepository.finishCarLocation(params.orderId, params.carLocation)
    }

    /**
     * Pairs the order id with the point sent for it.
     */
    class SendCarLocationParams(val orderId: String, val carLocation: CarLocation)
}
