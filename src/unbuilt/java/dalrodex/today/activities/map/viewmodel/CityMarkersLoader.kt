/*
 * Coroutine task that loads conditions through the view model's use case and routes each outcome
 * to CityMarkersHandler or CityMarkersErrorHandler.
 */
package dalrodex.today.activities.map.viewmodel

import kotlinx.coroutines.CoroutineScope

internal class CityMarkersLoader(
    private val viewModel: MapViewModel
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? =
        viewModel.getConditionsUseCase()
            .load()
            .addOnResult(CityMarkersHandler(viewModel), CityMarkersErrorHandler)
}
