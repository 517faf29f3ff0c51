/*
 * Runs the screen that closes an order. It reads the device location, sends either a car command
 * or a plain finish request, and then polls the command status until it is done, fails or times
 * out. A finished result is mapped from the receipt types into OrderDetails and GarmeTor and
 * handed to a launched job, while transfer commands only return an empty result bundle to the
 * previous screen. Errors reach errorFlow through the ErrorMapper and also switch loading off. UI
 * changes pass as ViewActions through reduce into ViewState, and onViewCreated starts the whole
 * flow.
 */
package dalrodex.today.inspection.presentation.fragment.finish

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import app.benefits.BenefitsApi
import app.errormapping.ErrorMapper
import app.finishorder.FinishOrderRepository
import app.order.DetailsRow
import app.order.OrderDetails
import app.order.StyledText
import mvi.ViewAction as BaseViewAction
import mvi.ViewState as BaseViewState
import app.rent.CarCommand
import app.rent.CommandResult
import app.rent.FinalOrderReceipt
import usercoordinates.network.EventName as CollectDataReason
import app.usercoordinates.CollectUserDataRepository
import app.viewmodel.BaseViewModel
import c10.CarActionRepository
import carlocation.usecase.GetCarLocationUseCase
import carlocation.usecase.RemoveCarLocationUseCase
import inspection.usecase.PostCarActionUseCase
import inspection.usecase.UpdateOrderDetalizationUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import location.LocationProvider
import session.SessionIdUseCase
import app.driving.DrivingDetails.GarmeTor
import dalrodex.today.activities.map.other.OperationStatus
import dalrodex.today.api.response.CommandResponse
import dalrodex.today.api.response.ErrorResponse
import java.util.concurrent.TimeoutException

class FinishOrderLoaderViewModel(
    private val locationClient: LocationProvider,
    private val carActionRepository: CarActionRepository,
    private val repository: FinishOrderRepository,
    private val postCarActionUseCase: PostCarActionUseCase,
    internal val getCarLocationInfoUseCase: GetCarLocationUseCase,
    private val removeCarLocationUseCase: RemoveCarLocationUseCase,
    internal val saveOrderDetalizationUseCase: UpdateOrderDetalizationUseCase,
    private val collectUserDataRepository: CollectUserDataRepository,
    private val errorHandler: ErrorMapper,
    private val getSessionIdUseCase: SessionIdUseCase,
    internal val syrovelRepository: BenefitsApi,
) : BaseViewModel<FinishOrderLoaderViewModel.ViewState, FinishOrderLoaderViewModel.ViewAction>(ViewState()) {

    /**
     * Holds the last mapped error. Only showError writes it, and it starts as null, so observers
     * see nothing until a failure happens.
     */
    private val stateFlow = MutableStateFlow<ErrorResponse?>(null)
    val errorFlow: StateFlow<ErrorResponse?> = stateFlow.asStateFlow()

    /**
     * The defaults describe a screen that is still loading and has no result; resetState sends
     * actions that restore each of these values.
     */
    data class ViewState(
        val isLoading: Boolean = true,
        val orderResult: OrderDetails? = null,
        val setResultToPrevFragment: Bundle? = null
    ) : BaseViewState

    /**
     * In reduce, each action replaces exactly one ViewState field.
     */
    sealed class ViewAction : BaseViewAction {
        class Loading(val isLoading: Boolean) : ViewAction()
        data class ShowOrderBottomSheets(val orderResult: OrderDetails?) : ViewAction()
        data class SetResultToPrevFragment(val bundle: Bundle?) : ViewAction()
    }


    @SuppressLint("CheckResult", "MissingPermission")
    fun onViewCreated(
        carId: String?,
        orderId: String?,
        carCommand: CarCommand?,
        activeOrderStarted: Boolean,
        isLastOrder: Boolean,
    ) {
        // Without an order id nothing is launched, so isLoading stays true and no error is
        // emitted.
        if (orderId == null) return

        viewModelScope.launch {
            try {
                val currentLocation = locationClient.fetchLocation()
                // A car command goes through the confirmed car-action request, and its failed
                // Result is rethrown by getOrThrow. Otherwise the plain finish request is used. On
                // both paths a missing location sends 0.0 for latitude and longitude.
                val result = if (carCommand != null) {
                    postCarActionUseCase.postCarAction(
                        orderId = orderId,
                        command = carCommand,
                        latitude = currentLocation?.latitude ?: 0.0,
                        longitude = currentLocation?.longitude ?: 0.0,
                        withConfirm = true,
                        fromWeldaRel = isLastOrder,
                    ).getOrThrow()
                } else {
                    repository.finishOrder(
                        orderId,
                        currentLocation?.latitude ?: 0.0,
                        currentLocation?.longitude ?: 0.0,
                        1,
                        23,
                        isLastOrder
                    )
                }

                // This call suspends for the whole status polling, up to about 45 seconds plus
                // request time (10 requests with 9 waits of 5 s). It catches its own errors, so
                // the logging below still runs after a failed or timed-out check.
                onFinishOrder(orderId, result, activeOrderStarted)

                if (carId != null) {
                    logFinishOrder(carId, orderId)
                }

            } catch (e: Exception) {
                // Catches failures of the location fetch and of the initial request and reports
                // them without touching the previous-screen result.
                showError(e)
            }
        }
    }

    /**
     * Returns the first status that is DONE or ERROR. If the tenth request still gives neither, it
     * throws TimeoutException, and errors from refreshStatus propagate through getOrThrow.
     */
    @Throws(TimeoutException::class)
    private suspend fun startChecking(orderId: String, token: String): CommandResult? {
        var checkStatus: CommandResult? = null
        val maxRequest = 10
        // Poll the command status every 5 seconds; the last attempt ends with a timeout
        repeat(maxRequest) { requestCount ->
            checkStatus = carActionRepository.refreshStatus(
                orderId = orderId,
                token = token,
                sessionId = getSessionIdUseCase.execute().orEmpty()
            ).getOrThrow()
            // Only ERROR and DONE end the polling. Any other status, or a null one, is mapped to
            // null so the loop waits and asks again.
            checkStatus = when (checkStatus?.status) {
                OperationStatus.ERROR.value -> {
                    // The error is reported here and the result is still returned, so
                    // onFinishOrder reports it again when it finds the error text.
                    showError(Exception(checkStatus?.errorDetails?.text))
                    checkStatus
                }

                OperationStatus.DONE.value -> checkStatus
                else -> null
            }
            if (checkStatus != null) {
                return checkStatus
            }
            // Example: with maxRequest 10, requestCount runs from 0 to 9. At 9 there is no further
            // delay, and a TimeoutException is thrown, which onFinishOrder turns into an error
            // result.
            if (requestCount >= maxRequest - 1) {
                throw TimeoutException()
            }
            delay(5000L)
        }
        return null
    }


    private suspend fun onFinishOrder(
        orderId: String,
        commandResponse: CommandResponse, startedFromStatus: Boolean
    ) {
        try {
            // The token from the initial response identifies the command being polled. A null
            // token throws here and lands in the catch below.
            val checkStatus = startChecking(orderId, commandResponse.token!!)
            val message = checkStatus?.errorDetails?.text
            // Any error text counts as a failure, including text attached to a DONE result.
            if (message != null) {
                throw IllegalStateException(message)
            }

            handleOrderResponse(orderId, checkStatus, startedFromStatus)
        } catch (e: Exception) {
            // The exception itself goes into the bundle under the ERROR key, so the previous
            // screen learns that finishing failed, alongside the errorFlow update.
            sendAction(
                ViewAction.SetResultToPrevFragment(
                    bundleOf("ERROR" to e )
                )
            )
            showError(e)
        }
    }

    /**
     * Maps any throwable into the shared error flow and ends the loading state; loading is
     * switched off only on this path.
     */
    private fun showError(e: Throwable) {
        stateFlow.value = errorHandler.toErrorResponse(e)
        sendAction(ViewAction.Loading(false))
    }

    /**
     * Runs on viewModelScope, so the job is cancelled when the ViewModel is cleared; the caller
     * does not keep the returned Job.
     */
    private fun startInvoiceJob(
        orderId: String,
        orderDetalization: OrderDetails?,
        garmeTor: GarmeTor?,
        startedFromStatus: Boolean,
    ): Job = viewModelScope.launch(
        block = OnSaveCoroutine(orderId, startedFromStatus, this, orderDetalization, garmeTor)
    )

    private fun handleOrderResponse(
        orderId: String,
        carResponse: CommandResult?,
        startedFromStatus: Boolean,
    ) {
        // String?.equals with a null receiver returns false for a non-null argument, so a null
        // result falls through to the invoice branch with null details.
        if (carResponse?.command.equals(
                "TRANSFER",
                ignoreCase = true
            ) || carResponse?.command.equals("CANCEL_TRANSFER", ignoreCase = true)
        ) {
            sendAction(ViewAction.SetResultToPrevFragment(bundleOf()))
        } else {
            val finalOrderReceipt = carResponse?.finalOrderReceipt

            // Each mapping runs only when its source exists; a missing receipt leaves both values
            // null.
            val orderDetalization = finalOrderReceipt?.let { mapOrderDetalization(it) }

            val garmeTor = finalOrderReceipt?.garmeTor?.let { mapGarmeTor(it) }

            startInvoiceJob(
                orderId = orderId,
                orderDetalization = orderDetalization,
                garmeTor = garmeTor,
                startedFromStatus = startedFromStatus,
            )
        }
    }

    /**
     * Clears the stored car location first. It saves the order details and acknowledges the
     * benefit block only when each is present. The bottom-sheet action is sent in every case, and
     * null means there are no details to show.
     */
    internal suspend fun showInvoice(
        orderDetalization: OrderDetails?,
        garmeTor: GarmeTor?,
        orderId: String? = null,
    ) {
        removeCarLocationUseCase()
        if (orderDetalization != null) {
            // The saved details carry no car location and are marked unavailable, which matches
            // the removal above.
            saveOrderDetalizationUseCase.invoke(
                orderDetalization = orderDetalization,
                carLocation = null,
                orderId = orderId,
                isCarLocationAvailable = false
            )
        }

        if (garmeTor != null) {
            syrovelRepository.acknowledgeGarmeTor(garmeTor)
        }

        sendAction(ViewAction.ShowOrderBottomSheets(orderDetalization))
    }

    /**
     * Copies only the started flag of the active rent info into the meta.
     */
    private fun mapOrderAction(activeRentInfo: FinalOrderReceipt.ActiveRentInfo): OrderDetails.Meta {
        return OrderDetails.Meta(
            activeOrderStarted = activeRentInfo.isActiveRentStarted
        )
    }

    /**
     * Missing rows become an empty list, while missing active-rent info or service fee leave meta
     * and bottomText null.
     */
    private fun mapOrderDetalization(receipt: FinalOrderReceipt): OrderDetails {
        return OrderDetails(
            title = receipt.title,
            description = receipt.description,
            rows = receipt.rentResultsInfoRow?.map { mapDetalizationItem(it) }.orEmpty(),
            meta = receipt.activeRentInfo?.let(::mapOrderAction),
            bottomText = receipt.serviceFeeInfo?.let(::mapPrice),
        )
    }

    /**
     * Serves both row cells and the fee line; text and icon pass through as they are, and color
     * and font go through orEmpty().
     */
    private fun mapPrice(item: FinalOrderReceipt.InfoItem): StyledText {
        return StyledText(
            text = item.text,
            iconUrl = item.icon,
            color = item.color.orEmpty(),
            fontStyle = item.font.orEmpty(),
        )
    }

    /**
     * Either side may be null when the receipt row lacks that part.
     */
    private fun mapDetalizationItem(row: FinalOrderReceipt.InfoRow): DetailsRow {
        return DetailsRow(
            left = row.title?.let(::mapPrice),
            right = row.value?.let(::mapPrice),
        )
    }

    private fun mapBenefitNote(item: FinalOrderReceipt.GarmeTor.ActionButton): GarmeTor.ActionButton {
        return GarmeTor.ActionButton(
            title = item.title,
            link = item.link
        )
    }

    private fun mapBenefitTitle(item: FinalOrderReceipt.GarmeTor.Badge): GarmeTor.Badge {
        return GarmeTor.Badge(
            icon = item.icon,
            text = item.text,
        )
    }

    private fun mapBenefitDetail(item: FinalOrderReceipt.GarmeTor.Benefit): GarmeTor.Benefit {
        return GarmeTor.Benefit(
            description = item.description,
            icon = item.icon,
            value = item.value,
        )
    }

    private fun mapBenefitLink(item: FinalOrderReceipt.GarmeTor.Details.DetailsButton): GarmeTor.Details.DetailsButton {
        return GarmeTor.Details.DetailsButton(
            title = item.title,
            link = item.link
        )
    }

    /**
     * The when covers all three values, so a new receipt style stops compilation until it is
     * mapped here.
     */
    private fun mapTextStyle(style: FinalOrderReceipt.GarmeTor.Details.TextPart.TextStyle2): GarmeTor.Details.TextPart.TextStyle {
        return when (style) {
            FinalOrderReceipt.GarmeTor.Details.TextPart.TextStyle2.REGULAR -> GarmeTor.Details.TextPart.TextStyle.REGULAR
            FinalOrderReceipt.GarmeTor.Details.TextPart.TextStyle2.BOLD -> GarmeTor.Details.TextPart.TextStyle.BOLD
            FinalOrderReceipt.GarmeTor.Details.TextPart.TextStyle2.LINK -> GarmeTor.Details.TextPart.TextStyle.LINK
        }
    }

    /**
     * The style is converted through mapTextStyle, while text and link are copied as they are.
     */
    private fun mapTextRun(item: FinalOrderReceipt.GarmeTor.Details.TextPart): GarmeTor.Details.TextPart {
        return GarmeTor.Details.TextPart(
            style = mapTextStyle(item.style),
            text = item.text,
            link = item.link,
        )
    }

    /**
     * A null description list stays null rather than becoming empty, unlike the rows in
     * mapOrderDetalization.
     */
    private fun mapTextBlock(item: FinalOrderReceipt.GarmeTor.Details): GarmeTor.Details {
        return GarmeTor.Details(
            title = item.title,
            description = item.description?.map { mapTextRun(it) },
            detailsButton = item.detailsButton?.let(::mapBenefitLink),
            actionButtonTitle = item.actionButtonTitle,
        )
    }

    /**
     * benefitBlocks keeps its nested shape: each inner list is mapped item by item, and a null
     * outer list stays null.
     */
    private fun mapGarmeTor(item: FinalOrderReceipt.GarmeTor): GarmeTor {
        return GarmeTor(
            title = item.title,
            expanded = item.expanded,
            badge = item.badge?.let { mapBenefitTitle(it) },
            infoIcon = item.infoIcon,
            details = item.details?.let { mapTextBlock(it) },
            actionButton = item.actionButton?.let { mapBenefitNote(it) },
            benefitBlocks = item.benefitBlocks?.map { it.map { mapBenefitDetail(it) } }
        )
    }

    /**
     * Records the finish event for this car and order; it is called only when a car id was given.
     */
    private fun logFinishOrder(carId: String, orderId: String) {
        collectUserDataRepository.collect(carId, orderId, CollectDataReason.FINISH_ORDER)
    }

    /**
     * Each action copies currentState with one field changed, so actions sent in a row each build
     * on the result of the previous one.
     */
    override fun reduce(viewAction: ViewAction): ViewState = when (viewAction) {
        is ViewAction.Loading -> currentState.copy(isLoading = viewAction.isLoading)
        is ViewAction.ShowOrderBottomSheets -> currentState.copy(orderResult = viewAction.orderResult)
        is ViewAction.SetResultToPrevFragment -> currentState.copy(setResultToPrevFragment = viewAction.bundle)
    }

    /**
     * Sends three actions that return every ViewState field to its default, so a reused screen
     * starts from loading with no result or pending bundle.
     */
    fun resetState() {
        sendAction(ViewAction.Loading(true))
        sendAction(ViewAction.ShowOrderBottomSheets(null))
        sendAction(ViewAction.SetResultToPrevFragment(null))
    }

}
