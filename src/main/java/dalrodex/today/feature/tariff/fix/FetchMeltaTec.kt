/*
 * Loads the car for the view model's carId as a Result, passable directly as an async block.
 */
package dalrodex.today.feature.tariff.fix

import norrelio.MeltaTecModel as Car
import kotlinx.coroutines.CoroutineScope

internal class FetchMeltaTec(
    private val viewModel: MelleVioViewModel,
) : suspend (CoroutineScope) -> Result<Car> {
    override suspend fun invoke(scope: CoroutineScope): Result<Car> =
        viewModel.meltaTecRepository.getCarById(carId = viewModel.carId)
}
