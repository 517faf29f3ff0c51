/*
 * Coroutine task that loads hints through the view model's hints use case, sending results to
 * HintsHandler and exceptions to HintsErrorHandler.
 */
package dalrodex.today.activities.map.viewmodel

import kotlinx.coroutines.CoroutineScope

internal class HintsLoader(
    private val viewModel: MapViewModel
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? =
        viewModel.getHintsUseCase()
            .load()
            .addOnResult(HintsHandler(viewModel), HintsErrorHandler)
}
