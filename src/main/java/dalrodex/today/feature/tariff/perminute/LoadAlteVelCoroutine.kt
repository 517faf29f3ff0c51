/*
 * Loads per-minute tariff info for the view model's car and throws if the repository result is a
 * failure.
 */
package dalrodex.today.feature.tariff.perminute

import app.tariff4.TariffPerMinuteInfo

internal class LoadAlteVelCoroutine(private val viewModel: PerMinuteTariffViewModel) {
    suspend operator fun invoke(): TariffPerMinuteInfo {
        // A null location still sends the request, with null coordinates.
        val geo = viewModel.locationClient.fetchLocation()
        return viewModel.tariffPackagesRepository.getTariffPerMinuteInfo(
            carId = viewModel.getCarId(),
            lat = geo?.latitude,
            lon = geo?.longitude
        ).getOrThrow()
    }
}
