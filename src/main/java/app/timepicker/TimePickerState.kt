/*
 * Holds the picker's option lists and the selected index into each. intervalIndexToScrollTo tracks
 * a scroll target separately from the selection.
 */
package app.timepicker

import app.timepicker.StartDay as Day
import java.time.OffsetDateTime
import kotlin.time.Duration

data class TimePickerState(
    val dayIndex: Int,
    val intervalIndex: Int,
    val durationIndex: Int,
    val intervalIndexToScrollTo: Int,
    val durations: List<Duration>,
    val days: List<Day>,
    val intervals: List<OffsetDateTime>
)
