/*
 * Loads a destination's details in order: the resolved address is shown first, then the cost's
 * offer, price and disclaimer, and finally its isochrone area is drawn on the map.
 */
package meltatec.fixcheckout

import meltatec.checkout.PreviewState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.update
import ru.alneria.sdk.coordinates.GeoPoint

internal class DestinationDetailsLoader(
    private val refresh: Boolean,
    private val viewModel: FixCheckoutViewModel,
    private val point: GeoPoint,
    private val address: String?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only a refresh shows the loading flag and moves the camera to the point.
        if (refresh) {
            viewModel.setDestinationLoading(true)
            viewModel.zoomToPointController.animateToPoint(point)
        }
        // The cost is requested in parallel while the address is being resolved.
        val costDeferred = scope.async { viewModel.fetchTariffCostFor(point) }
        val resolvedAddress = viewModel.resolveAddressFor(point, address)
        viewModel.mutableUiState.update { it.copy(addressState = PreviewState.Content(resolvedAddress)) }
        // getOrThrow rethrows a failed cost result, so the price and isochrone steps below are
        // skipped while the address already published stays.
        val cost = costDeferred.await().getOrThrow()
        viewModel.mutableUiState.update {
            it.copy(
                offerId = cost.offerId,
                priceState = viewModel.mapTariffUi(cost),
                disclaimer = cost.disclaimer
            )
        }
        viewModel.drawIsochroneArea(
            area = cost.finishArea,
            isochroneColor = cost.isochroneColor
        )
    }
}
