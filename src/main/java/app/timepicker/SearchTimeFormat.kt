package app.timepicker

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import dalrodex.today.R
import kotlin.time.Duration

/** The search's start day as the radar sheet names it. */
@Composable
fun formatDay(day: StartDay): String = stringResource(
    when (day) {
        StartDay.TODAY -> R.string.radar_today
        StartDay.TOMORROW -> R.string.radar_tomorrow
        StartDay.IN_TWO_DAYS -> R.string.radar_in_two_days
    }
)

/** Whole hours and the minutes past them, each left out when zero: 135 minutes is "2 h 15 min". */
@Composable
fun formatDuration(duration: Duration): String {
    val hours = duration.inWholeHours.takeIf { it > 0 }?.let { "$it ${stringResource(R.string.radar_duration_hours)}" }
    val minutes = (duration.inWholeMinutes % 60).takeIf { it > 0 }?.let { "$it ${stringResource(R.string.radar_duration_minutes)}" }
    return listOfNotNull(hours, minutes).joinToString(" ")
}
