/*
 * Holds the search time sheet's selections as a StateFlow of TimePickerState and logs the sheet's
 * analytics events. The initial indices come from the route parameters resolved against TimeSlots'
 * lists. Selecting a time or duration only changes its index. Selecting a day also replaces the
 * slot list and moves the choice to the matching time.
 */
package app.timepicker

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.radar.RadarAnalytics
import java.time.OffsetDateTime
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

internal class RadarSearchTimeViewModel(
    private val timeGenerator: TimeSlots,
    private val analyticsTracker: RadarAnalytics,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    private val savedParams = RadarSearchTimeBottomSheetDestination.parseParams(savedStateHandle)
    private val selectedDay = savedParams?.searchStartDay
    /**
     * With no saved day, the first day is used.
     */
    private val dateIndex = selectedDay?.let { timeGenerator.days.indexOf(it) } ?: 0
    /**
     * Day 0 offers upcomingIntervals and later days offer dayIntervals, the same rule as
     * getIntervalsForDay.
     */
    private val intervals: List<OffsetDateTime> =
        if (dateIndex == 0) timeGenerator.upcomingIntervals else timeGenerator.dayIntervals
    /**
     * Slots are matched on hour and minute only, ignoring date and offset. A saved 14:30 picks the
     * first 14:30 slot, and no match falls back to slot 0.
     */
    private val intervalIndex = savedParams?.searchTime?.let { searchTime ->
        val index = intervals.indexOfFirst { interval ->
            interval.minute == searchTime.minute && interval.hour == searchTime.hour
        }
        if (index == -1) 0 else index
    } ?: 0
    /**
     * With no saved duration, the last entry is the default.
     */
    private val durationIndex = savedParams?.searchTimeDuration?.let {
        timeGenerator.durations.indexOf(it)
    } ?: timeGenerator.durations.lastIndex

    private val state: MutableStateFlow<TimePickerState> =
        MutableStateFlow(
            TimePickerState(
                intervalIndex = intervalIndex,
                durationIndex = durationIndex,
                dayIndex = dateIndex,
                intervalIndexToScrollTo = intervalIndex,
                durations = timeGenerator.durations,
                days = timeGenerator.days,
                intervals = intervals,
            )
        )

    val uiState: StateFlow<TimePickerState> = state.asStateFlow()

    init {
        // The appearance is logged once for each view-model instance, not on each recomposition.
        analyticsTracker.searchPeriodScreenAppeared()
    }

    fun selectTime(index: Int) {
        state.update { it.copy(intervalIndex = index) }
    }

    fun onBack() {
        analyticsTracker.searchPeriodBackTapped()
    }

    fun onDismiss() {
        analyticsTracker.searchPeriodConfirmTapped()
    }

    fun selectDuration(index: Int) {
        state.update { it.copy(durationIndex = index) }
    }

    /*
    * When selecting a new day, we replace the interval list and at the same time, index of the
    * selected interval is moved to the same (rounded) time in the new list. When that time is not
    * in the new list, 0 is used, which is the first interval of the day.
    */
    fun selectDay(index: Int) {
        val newIntervals = getIntervalsForDay(index)
        // The current slot is read before the update, from the old list.
        val unroundedCurrentInterval = uiState.value.let { it.intervals[it.intervalIndex] }
        val currentInterval = timeGenerator.roundUpToQuarter(unroundedCurrentInterval)
        // == on OffsetDateTime compares date, time and offset, so the rounded value matches only
        // an entry equal in all three. indexOfLast picks the last such entry.
        val newIndex = newIntervals.indexOfLast { it == currentInterval }
            .takeIf { it != -1 } ?: 0
        state.update {
            it.copy(
                dayIndex = index,
                intervalIndex = newIndex,
                intervals = newIntervals,
                intervalIndexToScrollTo = newIndex,
            )
        }
    }

    private fun getIntervalsForDay(index: Int): List<OffsetDateTime> =
        if (index == 0) timeGenerator.upcomingIntervals else timeGenerator.dayIntervals
}
