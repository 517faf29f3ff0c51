/*
 * Runs the view-created action as a suspend function object that needs both the current car and
 * order id. It tracks the screen opening and shows a start loading state. It then loads tariff
 * packages for the order, saves the result's offer id into the view model and dispatches the
 * result's title with the mapped tariffs. Any throw inside that block is dispatched as
 * LoadTariffsFailed.
 */
package dalrodex.today.bririza.presentation

import kotlinx.coroutines.CoroutineScope
import dalrodex.today.models.map.Car
import dalrodex.today.bririza.presentation.BririZaBottomSheetViewModel.ScreenEvent

internal class OnViewCreatedCoroutine(
    private val currentCar: Car?,
    private val currentOrderId: String?,
    private val viewModel: BririZaBottomSheetViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val car = currentCar
        val orderId = currentOrderId

        // With a null car or order id nothing is tracked or dispatched.
        if (car == null || orderId == null) return

        viewModel.analyticTracker.trackScreenOpened(car, orderId)

        runCatching {
            viewModel.dispatch(ScreenEvent.ShowStartLoading)
            val result = viewModel.prologTariffPackagesUseCase(orderId)
            // The offer id is saved before mapping, so if the mapper throws, the id stays saved
            // while LoadTariffsFailed is dispatched.
            viewModel.saveOfferId(result.offerId())
            viewModel.dispatch(
                ScreenEvent.TariffsLoaded(
                    title = result.title(),
                    tariffs = viewModel.tariffPacksMapper.map(result)
                )
            )
        }.onFailure { throwable ->
            viewModel.dispatch(ScreenEvent.LoadTariffsFailed(error = viewModel.errorHandler.toErrorResponse(throwable)))
        }
    }
}
