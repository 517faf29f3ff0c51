/*
 * Decides what the finish flow shows once an order is being saved. With no orderId it does
 * nothing. When car location is not needed, it shows the invoice at once. Otherwise it fetches the
 * car location. If the location is available, it saves the order details with it, acknowledges the
 * garmeTor and sends ShowOrderBottomSheets. If the location is unavailable or any step throws, it
 * shows the invoice with the orderId instead. Cancellation is rethrown, so coroutine cancellation
 * still propagates.
 */
package dalrodex.today.inspection.presentation.fragment.finish

import app.order.OrderDetails
import app.driving.DrivingDetails.GarmeTor
import carlocation.usecase.GetCarLocationUseCase
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.cancellation.CancellationException

/**
 * Implemented as a suspend function type, so an instance can be passed wherever a suspend block
 * taking a CoroutineScope is expected.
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
        if (!withCarLocation) {
            // This path passes no orderId to showInvoice, unlike the fallbacks below.
            viewModel.showInvoice(
                orderDetalization = orderDetails,
                garmeTor = garmeTor
            )
            return
        }

        // Any failure other than cancellation while loading the car location or saving falls back to the invoice
        runCatching {
            viewModel.getCarLocationInfoUseCase(GetCarLocationUseCase.GetCarLocationParams(orderId!!))
        }.onSuccess { carLocationResponse ->
            runCatching {
                if (!carLocationResponse.isAvailable) {
                    viewModel.showInvoice(
                        orderDetalization = orderDetails,
                        garmeTor = garmeTor,
                        orderId = orderId
                    )
                } else {
                    // Null orderDetails skips the save, but the garmeTor is still acknowledged and
                    // the bottom sheets action is sent with null.
                    orderDetails?.let {
                        viewModel.saveOrderDetalizationUseCase.invoke(
                            orderDetalization = it,
                            carLocation = carLocationResponse,
                            orderId = orderId,
                            isCarLocationAvailable = true,
                        )
                    }
                    garmeTor?.let { viewModel.syrovelRepository.acknowledgeGarmeTor(it) }
                    // Sent only if the save and the acknowledgement both return normally; if
                    // either throws, the invoice fallback runs instead.
                    viewModel.sendAction(
                        FinishOrderLoaderViewModel.ViewAction.ShowOrderBottomSheets(orderDetails)
                    )
                }
            }.onFailure {
                // runCatching also catches CancellationException, so it is rethrown here instead
                // of being treated as a failure.
                if (it is CancellationException) throw it
                viewModel.showInvoice(
                    orderDetalization = orderDetails,
                    garmeTor = garmeTor,
                    orderId = orderId
                )
            }
        }.onFailure {
            if (it is CancellationException) throw it
            viewModel.showInvoice(
                orderDetalization = orderDetails,
                garmeTor = garmeTor,
                orderId = orderId
            )
        }
    }
}
