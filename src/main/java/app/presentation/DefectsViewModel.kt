/*
 * Loads the defect photos for a car inspection screen and publishes them, with car, order and
 * waiting-time values, through an MVI state. onViewCreated logs the screen, stores the current
 * time as the waiting start, and then fetches defects in viewModelScope. On success it dispatches
 * one DefectsLoadedAction, which reduce copies into the state with isLoading cleared. Failures go
 * to onError. onScreenClosed only logs the start-inspection button.
 */
package app.presentation

import androidx.lifecycle.viewModelScope
import app.analytics3.CarAnalytics
import app.car.booking.Car
import inspection.usecase.InspectionStatusAccessor
import inspection.usecase.SetWaitingTimeStartUseCase
import kotlinx.coroutines.launch
import java.util.Date
import inspection.repository.InspectionRepository

internal class DefectsViewModel(
    private val getDataUseCase: InspectionStatusAccessor,
    private val saveWaitingTimeStartUseCase: SetWaitingTimeStartUseCase,
    private val bookingCarAnalyticLogsTracker: CarAnalytics,
    private val inspectionRepository: InspectionRepository
) : BaseViewModel<DefectsViewModel.ViewState, DefectsViewModel.DefectsViewAction>(
        ViewState(),
    ) {
    /**
     * Starts as loading with all data null until a DefectsLoadedAction arrives.
     */
    internal data class ViewState(
        val isLoading: Boolean = true,
        val defects: List<String>? = null,
        val carId: String? = null,
        val orderId: String? = null,
        val carLatLng: Car.Location? = null,
        val waitingTotalTime: Int? = null,
        val waitingStart: Long? = null,
        val waitingTimeLeft: Int? = null,
    ) : mvi.ViewState

    sealed class DefectsViewAction : mvi.ViewAction {
        /**
         * Changes only isLoading and leaves any loaded data in place.
         */
        class SetLoadingAction(val isLoading: Boolean) : DefectsViewAction()
        class DefectsLoadedAction(
            val carId: String?,
            val orderId: String?,
            val carLatLng: Car.Location?,
            val defects: List<String>,
            val waitingTotalTime: Int?,
            val waitingStart: Long?,
            val waitingTimeLeft: Int?
        ) : DefectsViewAction()
    }

    /**
     * Each action derives the next state from currentState with copy. DefectsLoadedAction
     * overwrites every data field, nulls included.
     */
    override fun reduce(viewAction: DefectsViewAction): ViewState = when (viewAction) {
        is DefectsViewAction.SetLoadingAction ->
            currentState.copy(isLoading = viewAction.isLoading)

        is DefectsViewAction.DefectsLoadedAction -> currentState.copy(
            isLoading = false,
            defects = viewAction.defects,
            carId = viewAction.carId,
            orderId = viewAction.orderId,
            carLatLng = viewAction.carLatLng,
            waitingTotalTime = viewAction.waitingTotalTime,
            waitingStart = viewAction.waitingStart,
            waitingTimeLeft = viewAction.waitingTimeLeft
        )
    }

    private fun dispatchViewAction(viewAction: DefectsViewAction) =
        super.sendAction(viewAction)

    private fun saveWaitingTimeStart() {
        // Date().time is the current epoch time in milliseconds.
        saveWaitingTimeStartUseCase.setWaitingTimeStart(Date().time)
    }

    fun onViewCreated() {
        // With no car or car id, this returns before logging, saving or loading, so the state
        // stays at isLoading true.
        val inspectionCarId = getDataUseCase.getCar()?.info?.carId ?: return
        bookingCarAnalyticLogsTracker.trackCarInspectionInfoScreenAppeared(
            carId = inspectionCarId,
            orderId = getDataUseCase.getOrder()?.orderId,
            orderState = getDataUseCase.getOrder()?.orderStep?.toString()
        )
        // Runs before the coroutine is launched, so it always precedes the getWaitingTimeStart
        // read below.
        saveWaitingTimeStart()

        viewModelScope.launch {
            try {
                val orderId = getDataUseCase.getOrder()?.orderId
                val carId = getDataUseCase.getCar()?.info?.carId
                // These are re-read inside the coroutine for the state. The request itself uses
                // inspectionCarId from the check above.
                val carLatLng = getDataUseCase.getCar()?.location

                // getOrThrow turns a failed Result into an exception handled by the catch below.
                val rs = inspectionRepository.getDefects(inspectionCarId).getOrThrow()
                // Flattens every group's photos into one list in group order; duplicates across
                // groups are kept as they are.
                val defects = mutableListOf<String>().also {
                    rs.forEach { group ->
                        it.addAll(group.photos)
                    }
                }
                // Only the first ten flattened photos are kept. For example, groups with 4, 5 and
                // 3 photos give 12 entries, and one photo of the third group survives.
                dispatchViewAction(
                    DefectsViewAction.DefectsLoadedAction(
                        carId = carId,
                        orderId = orderId,
                        carLatLng = carLatLng,
                        defects = defects.take(10),
                        waitingTotalTime = getDataUseCase.getCheckSecondValue(),
                        waitingStart = getDataUseCase.getWaitingTimeStart(),
                        waitingTimeLeft = getDataUseCase.getCheckFirstValue()
                    ),
                )
            } catch (e: Exception) {
                // Any exception from the repository or the accessor ends here. No action is
                // dispatched, so isLoading keeps its previous value.
                onError(e)
            }
        }
    }

    fun onScreenClosed() {
        // The event is logged only when the accessor returns a car.
        val car = getDataUseCase.getCar() ?: return

        bookingCarAnalyticLogsTracker.trackStartInspectionButton(
            car = car,
            orderId = getDataUseCase.getOrder()?.orderId,
            orderState = getDataUseCase.getOrder()?.orderStep?.toString()
        )
    }
}
