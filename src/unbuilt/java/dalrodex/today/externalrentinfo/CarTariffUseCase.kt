package dalrodex.today.externalrentinfo

import network.AppConfig

class CarTariffUseCase(
    private val webApi: AppConfig
) {

    /**
     * Only the car id varies; the two nulls and 23 are fixed for every call.
     */
    fun cloudTariffRent(carId: String) = webApi.carApi().getCarTariff(carId, null, null, 23)
}
