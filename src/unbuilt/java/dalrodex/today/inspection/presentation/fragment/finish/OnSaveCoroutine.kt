package dalrodex.today.inspection.presentation.fragment.finish

import app.order.OrderDetails
import garrotor.GarmeTor
import carlocation.usecase.GetCarLocationUseCase
import kotlinx.coroutines.CoroutineScope

/**
 * Runs after finishing an order: without an order id it does nothing, and otherwise it shows
 * either the invoice or the order bottom sheets.
 */
internal class OnSaveCoroutine(
    private val orderId: String?,
    private val withCarLocation: Boolean,
    private val viewModel: FinishOrderLoaderViewModel,
    private val orderDetails: OrderDetails?,
    private val garmeTor: GarmeTor?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (orderId == null) {
            return
        }
        // When the location is not needed, the invoice is shown without an orderId, unlike every
        // other invoice path.
        if (!withCarLocation) {
            viewModel.runShowInvoice(
                orderDetails = orderDetails,
                garmeTor = garmeTor
            )
            return
        }

        // Any failure while loading the car location or saving falls back to the invoice
        runCatching {
            viewModel.getCarLocationInfoUseCase(GetCarLocationUseCase.Params(orderId))
        }.onSuccess { carLocationResponse ->
            runCatching {
                if (!carLocationResponse.isAvailable) {
                    viewModel.runShowInvoice(
                        orderDetails = orderDetails,
                        garmeTor = garmeTor,
                        orderId = orderId
                    )
                } else {
                    // Saving the detalization is skipped when orderDetails is null, but the bottom
                    // sheets are still posted with null details.
                    orderDetails?.let {
                        viewModel.getSaveOrderDetalizationUseCase(
                            orderDetails = it,
                            carLocationResponse = carLocationResponse,
                            orderId = orderId,
                            isPayed = true,
                        )
                    }
                    garmeTor?.let { viewModel.getSyrovelRepository(it) }
                    viewModel.postViewAction(
                        FinishOrderLoaderViewModel.ViewAction.ShowOrderBottomSheets(orderDetails)
                    )
                }
            }.onFailure {
                viewModel.runShowInvoice(
                    orderDetails = orderDetails,
                    garmeTor = garmeTor,
                    orderId = orderId
                )
            }
        }.onFailure {
            viewModel.runShowInvoice(
                orderDetails = orderDetails,
                garmeTor = garmeTor,
                orderId = orderId
            )
        }
    }
}
