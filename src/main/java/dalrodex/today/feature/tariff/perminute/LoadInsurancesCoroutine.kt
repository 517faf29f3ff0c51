/*
 * Returns the repository's car item Result for the view model's car, leaving unwrapping to
 * callers.
 */
package dalrodex.today.feature.tariff.perminute

import domain.insurance.CarItem

internal class LoadInsurancesCoroutine(private val viewModel: PerMinuteTariffViewModel) {
    suspend operator fun invoke(): Result<List<CarItem>> =
        viewModel.insuranceRepository.getCarItems(viewModel.getCarId())
}
