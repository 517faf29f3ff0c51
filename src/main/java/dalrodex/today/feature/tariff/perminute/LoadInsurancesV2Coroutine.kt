/*
 * Returns the repository's car details Result for the view model's car, leaving unwrapping to
 * callers.
 */
package dalrodex.today.feature.tariff.perminute

import domain.details.CarDetails

internal class LoadInsurancesV2Coroutine(private val viewModel: PerMinuteTariffViewModel) {
    suspend operator fun invoke(): Result<CarDetails> =
        viewModel.insuranceRepository.getCarDetails(viewModel.getCarId())
}
