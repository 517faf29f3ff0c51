/*
 * Turns car condition items into available date-time slots, keeps them in the view state, and
 * restores an earlier selection by asking the chosen-date-time DTO to find it and dispatching the
 * result. Chosen values become bundles that are pushed into one of two replaying shared flows, one
 * for early-bird selections and one for order selections. The loaded dates must be dispatched
 * before the selection, because the date reducer clears startPosition.
 */
package dalrodex.today.earlybird.calendar

import android.os.Bundle
import androidx.core.os.bundleOf
import base.BaseViewModel
import earlybirddto.EarlyBirdChosenDateTimeDto
import earlybirdmapper.EarlyBirdMapper
import earlybirdmodel.AvailableDateTime
import earlybirdmodel.GetMapTypeUseCase
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import responses.CarInfoResponse

class BottomCalendarViewModel(
    private val mapper: EarlyBirdMapper,
    private val earlyBirdChosenDateTimeDto: EarlyBirdChosenDateTimeDto
) : BaseViewModel<BottomCalendarViewModel.ViewState, BottomCalendarViewModel.ViewAction>(BottomCalendarViewModel.ViewState()) {

    // Keeps only the latest selection for late subscribers
    private val earlyBirdSelections: MutableSharedFlow<Bundle?> =
        MutableSharedFlow(replay = 1, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * This flow is set up the same way as the early-bird flow, so with DROP_OLDEST tryEmit never
     * fails, and a new order selection replaces the one that is replayed to late collectors.
     */
    private val orderSelections: MutableSharedFlow<Bundle?> =
        MutableSharedFlow(replay = 1, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    override fun reduce(viewAction: ViewAction): ViewState = when(viewAction) {
        is ViewAction.DatesLoaded -> {
            // Loading a new list resets startPosition to null but keeps dayPositionInList and
            // timePositionInList from the previous state.
            state.copy(
                startPosition = null,
                dates = viewAction.dates
            )
        }

        is ViewAction.DateTimeChosen -> {
            // Choosing keeps the loaded dates, so a subscriber sees the list and the selection in
            // one state.
            state.copy(
                startPosition = viewAction.startPosition,
                dayPositionInList = viewAction.dayPositionInList,
                timePositionInList = viewAction.timePositionInList,
                dates = state.dates
            )
        }
    }

    data class ViewState(
        val dates: List<AvailableDateTime>? = null,
        val startPosition: AvailableDateTime? = null,
        val dayPositionInList: Int = 0,
        val timePositionInList: Int = 0,
    ) : mvi.ViewState

    sealed class ViewAction : mvi.ViewAction {
        class DateTimeChosen(
            val startPosition: AvailableDateTime,
            val dayPositionInList: Int = 0,
            val timePositionInList: Int = 0
        ) : ViewAction()

        class DatesLoaded(val dates: List<AvailableDateTime>) : ViewAction()
    }

    /**
     * Dispatches only when findChosenDateTime returns a value. A null result leaves the state as
     * DatesLoaded set it, with no start position.
     */
    private fun chooseDateTime(
        availableTimes: List<AvailableDateTime>,
        chosenDay: String?,
        chosenTime: String?,
        chosenDateTime: String?
    ) = earlyBirdChosenDateTimeDto.findChosenDateTime(
        availableTimes = availableTimes,
        chosenDay = chosenDay,
        chosenTime = chosenTime,
        chosenDateTime = chosenDateTime
    )?.run {
        dispatch(this)
    }

    fun getEarlyBirdSelections(): MutableSharedFlow<Bundle?> = earlyBirdSelections
    fun getOrderSelections(): MutableSharedFlow<Bundle?> = orderSelections

    /**
     * A null availableTimes list skips mapping and dispatching, and the call returns null. An
     * empty list still dispatches DatesLoaded.
     */
    fun submitAvailableTimes(
        availableTimes: List<CarInfoResponse.CarConditionItem>?,
        chosenDay: String?,
        chosenTime: String?,
        chosenDateTime: String?
    ) = availableTimes?.run {
        mapper.mapAvailableTimes(this).run {
            dispatch(ViewAction.DatesLoaded(this))
            // Runs after DatesLoaded, whose reducer clears startPosition; DateTimeChosen then
            // restores the selection and keeps the date list in state.
            chooseDateTime(this, chosenDay, chosenTime, chosenDateTime)
        }
    }

    // Null when nothing has been chosen
    private fun buildChosenBundle(chosenDateTime: GetMapTypeUseCase?) = chosenDateTime?.run {
        // Date and time are copied straight from the chosen value, while the combined entry is
        // produced by mapper.mapChosenDateTime.
        bundleOf(
            "EARLY_BIRD_CHOSEN_ORDER_DATETIME" to mapper.mapChosenDateTime(this),
            "EARLY_BIRD_CHOSEN_ORDER_DATE" to date,
            "EARLY_BIRD_CHOSEN_ORDER_TIME" to time
        )
    }

    /**
     * A null choice still emits, as a null bundle, and replaces any replayed early-bird selection
     * rather than being skipped.
     */
    fun emitEarlyBirdSelection(chosenDateTime: GetMapTypeUseCase?) =
        earlyBirdSelections.tryEmit(buildChosenBundle(chosenDateTime))

    /**
     * Works like emitEarlyBirdSelection but targets the order flow, so each flow keeps its own
     * latest selection.
     */
    fun emitOrderSelection(chosenDateTime: GetMapTypeUseCase?) =
        orderSelections.tryEmit(buildChosenBundle(chosenDateTime))
}
