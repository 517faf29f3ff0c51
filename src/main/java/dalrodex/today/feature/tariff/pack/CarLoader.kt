/*
 * Fetches the car with the view model's carId from its meltaTecRepository, as a suspend function
 * that takes a CoroutineScope.
 */
package dalrodex.today.feature.tariff.pack

import norrelio.MeltaTecModel as Car
import kotlinx.coroutines.CoroutineScope

internal class CarLoader(
    private val viewModel: PackageTariffViewModel,
) : suspend (CoroutineScope) -> Result<Car> {

    /**
     * Passes the repository's Result straight back, with no mapping or retry.
     */
    override suspend fun invoke(scope: CoroutineScope): Result<Car> =
        viewModel.meltaTecRepository.getCarById(viewModel.carId)
}
