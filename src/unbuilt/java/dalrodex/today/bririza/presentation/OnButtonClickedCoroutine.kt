/*
 * Runs the button-click action as a suspend function object that needs both the selected package
 * id and offer id. It records the flow and then shows a renew loading state. Next it calls
 * prologPackageUseCase with params built from the two ids and the view model's lastOfferId, and on
 * success dismisses the sheet. Anything thrown inside that block is turned into an error response,
 * which is dispatched as ProlongTariffFailed and reported to analytics.
 */
package dalrodex.today.bririza.presentation

import kotlinx.coroutines.CoroutineScope
import renewusecases.GetMapTypeUseCase
import dalrodex.today.models.map.Car
import dalrodex.today.bririza.presentation.BririZaBottomSheetViewModel.ScreenEvent

internal class OnButtonClickedCoroutine(
    private val selectedPackageId: String?,
    private val selectedOfferId: String?,
    private val viewModel: BririZaBottomSheetViewModel,
    private val car: Car
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val tariffPackageId = selectedPackageId
        val offerId = selectedOfferId

        // If either id is missing, the call ends silently, before any tracking or loading event is
        // sent.
        if (tariffPackageId == null || offerId == null) return

        viewModel.trackFlow(car, tariffPackageId)

        runCatching {
            viewModel.dispatch(ScreenEvent.ShowRenewLoading)
            val params = GetMapTypeUseCase.Params(tariffPackageId, offerId, viewModel.lastOfferId)
            viewModel.prologPackageUseCase(params)
            // DismissSheet is sent only if the use case returns without throwing; a throw jumps
            // straight to onFailure and leaves the loading state to be replaced by the failure
            // event.
            viewModel.dispatch(ScreenEvent.DismissSheet)
        }.onFailure { throwable ->
            with(viewModel.errorHandler.toErrorResponse(throwable)) {
                viewModel.dispatch(ScreenEvent.ProlongTariffFailed(error = this))
                viewModel.analyticTracker.trackProlongFailed(car, tariffPackageId, errorMessage())
            }
        }
    }
}
