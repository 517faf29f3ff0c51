/*
 * Wraps one DriveApi call that fetches a car's tariff packages.
 */
package dalrodex.today.externalrentinfo

import network.DriveApi

class CarTariffUseCase(
    private val webApi: DriveApi
) {

    fun cloudTariffRent(carId: String) = webApi.getTariffPackages(carId, null, null, 23)
}
