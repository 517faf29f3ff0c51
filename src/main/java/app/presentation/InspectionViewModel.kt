/*
 * Tracks the inspection waiting state and starts orders. requestWaitingState reads the cached
 * waiting start, time left and car, works out isInZone, and sends a WaitingStateChanged action.
 * reduce then copies that action's three fields into the current state. trackAndStartOrder logs a
 * trip-start analytics event when a cached car exists. It then records a START_ORDER user-data
 * event only if both ids are present.
 */
package app.presentation

import app.analytics3.TripStartAnalytics
import app.usercoordinates.CollectUserDataRepository
import usercoordinates.network.EventName as UserDataAction
import inspection.usecase.InspectionStatusAccessor

class InspectionViewModel(
    private val getDataUseCase: InspectionStatusAccessor,
    private val inspectionAnalyticsTracker: TripStartAnalytics,
    private val collectUserDataRepository: CollectUserDataRepository
) : BaseViewModel<InspectionViewModel.ViewState, InspectionViewModel.InspectionAction>(InspectionViewModel.ViewState()) {

    private fun startOrder(carId: String, orderId: String) {
        collectUserDataRepository.collect(carId, orderId, UserDataAction.START_ORDER)
    }

    fun trackAndStartOrder(carId: String?, orderId: String?) {
        val car = getDataUseCase.getCar()
        car?.let {
            inspectionAnalyticsTracker.tripStartedTapped(
                it.location.lat,
                it.location.lon,
                it.info.carId.orEmpty(),
                getDataUseCase.getOrder()?.orderId
            )
        }
        // Analytics fire whatever the ids are, while the order start is skipped if either id is
        // null.
        if (carId != null && orderId != null) {
            startOrder(carId, orderId)
        }
    }

    /**
     * The when covers every sealed action, so any new action subtype needs a branch here.
     */
    override fun reduce(viewAction: InspectionAction): ViewState = when (viewAction) {
        is InspectionAction.WaitingStateChanged -> {
            currentState.copy(
                isInZone = viewAction.isInZone,
                waitingStart = viewAction.waitingStart,
                waitingTimeLeft = viewAction.waitingTimeLeft
            )
        }
    }

    /**
     * Builds the waiting state from cached data. No cached car counts as out of zone, never as
     * unknown, so isInZone is never null here.
     */
    fun requestWaitingState() {
        val waitingStart = getDataUseCase.getWaitingTimeStart()
        val waitingTimeLeft = getDataUseCase.getCheckFirstValue()
        val car = getDataUseCase.getCar()
        // In zone only when there is a car and it is not transferable
        val isInZone = car?.transfer?.let { !it.transferable } ?: false
        sendAction(
            InspectionAction.WaitingStateChanged(
                waitingStart = waitingStart,
                waitingTimeLeft = waitingTimeLeft,
                isInZone = isInZone
            )
        )
    }

    sealed class InspectionAction : mvi.ViewAction {
        class WaitingStateChanged(
            val waitingStart: Long?,
            val waitingTimeLeft: Int?,
            val isInZone: Boolean?
        ) : InspectionAction()
    }

    /**
     * Every field stays null until the first WaitingStateChanged is reduced.
     */
    data class ViewState(
        val isInZone: Boolean? = null,
        val waitingStart: Long? = null,
        val waitingTimeLeft: Int? = null
    ) : mvi.ViewState
}
