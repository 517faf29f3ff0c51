/*
 * Resolves a chosen point to an address as a suspend block run with a scope; it sends a loading
 * action, then either the mapped address or the failure to error reporting.
 */
package dalrodex.today.earlybird.address

import Lv.GetAddressByPointUseCase
import Qo.Coordinates
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import dalrodex.today.earlybird.address.EarlyBirdRentAddressViewModel.ViewAction

// Looks up the address of the chosen point and passes it, or the error, back to the view model.
internal class UpdateChosenAddressCoroutine(
    private val coordinates: Coordinates,
    private val viewModel: EarlyBirdRentAddressViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A latitude or longitude of exactly 0.0 ends the call before any action is sent.
        if (coordinates.latitude == 0.0 || coordinates.longitude == 0.0) return
        with(viewModel) {
            // Errors from the loading send or the lookup reach onFailure; errors in mapping are
            // not caught here.
            runCatching {
                sendViewAction(ViewAction.Loading(true))
                getAddressByPointUseCase.execute(GetAddressByPointUseCase.Params(coordinates))
            }.onSuccess {
                sendViewAction(ViewAction.FoundLocationAddress(melleVioCardInfoMapper.map(it)))
            }.onFailure {
                // Rethrowing cancellation lets the coroutine stop instead of being reported as an
                // error.
                if (it is CancellationException) throw it
                reportError(it)
            }
        }
    }
}
