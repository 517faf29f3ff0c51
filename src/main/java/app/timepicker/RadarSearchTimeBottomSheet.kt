/*
 * Shows the radar's search time sheet and opens it with its parameters. The navigation helper
 * turns the parameters into JSON in the route; the view model reads them back and builds a
 * TimePickerState. The sheet renders that state as three rows of Choices: day, start slot and
 * duration. Taps go to the view model, which emits new state and recomposes the sheet. Confirming
 * reads the current indices, builds the start time and hands everything to onSelected.
 */
package app.timepicker

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import app.compose.Button
import app.ui.component.BottomSheetSurface
import dalrodex.today.R
import dalrodex.today.feature.radar.RadarIcons
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import kotlin.time.Duration
import kotlinx.serialization.json.Json
import ui.theme.CitydriveTheme as AppTheme

/**
 * Null arguments become JSON nulls, so the view model falls back to its defaults: the first day,
 * the first slot and the last duration.
 */
internal fun NavController.navigateToRadarSearchTimeBottomSheet(
    searchTimeDuration: Duration?,
    searchStartDay: StartDay?,
    searchTime: OffsetDateTime?
) {
    val params = RadarSearchTimeBottomSheetDestination.Params(
        searchTimeDuration = searchTimeDuration,
        searchStartDay = searchStartDay,
        searchTime = searchTime,
    )
    // The JSON text fills the {PARAMS} segment of RadarSearchTimeBottomSheetDestination.ROUTE, and
    // parseParams reads it back with Uri.decode.
    val encodedParams = Json.encodeToString(params)
    navigate("RadarSearchTimeBottomSheet/$encodedParams")
}

/**
 * Slot labels are 24-hour clock times without date or offset, such as 09:05 or 17:30.
 */
private val SLOT_FORMATTER: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")

/**
 * The radar's search time sheet (written: the tree holds its view-model, state and route, not its screen): the start
 * day, the start (today's first slot is "now") and how long to search. Done hands them on with the start on its day,
 * and whether the search starts now; the info icon opens the search time info, back goes back.
 */
@Composable
internal fun RadarSearchTimeBottomSheet(
    onSelected: (Duration, StartDay, OffsetDateTime, Boolean) -> Unit,
    onInfoClick: () -> Unit,
    onBack: () -> Unit,
    viewModel: RadarSearchTimeViewModel = hiltViewModel(),
) {
    // Reading .value recomposes the sheet on each new TimePickerState. Collection pauses while the
    // lifecycle is below started.
    val state = viewModel.uiState.collectAsStateWithLifecycle().value
    // "Now" is only today's first slot. For example, dayIndex 1 with intervalIndex 0 is tomorrow's
    // first slot, so isNow is false.
    val isNow = state.dayIndex == 0 && state.intervalIndex == 0
    // The back press is logged by the view model first, then the caller's onBack handles leaving.
    BackHandler {
        viewModel.onBack()
        onBack()
    }
    BottomSheetSurface {
        Column(modifier = Modifier.padding(start = 20.dp, top = 10.dp, end = 20.dp, bottom = 20.dp).navigationBarsPadding()) {
            Row(modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(R.string.radar_search_time), color = AppTheme.colors.text.primary, style = AppTheme.typography.title2)
                Icon(
                    painter = painterResource(RadarIcons.info),
                    contentDescription = null,
                    modifier = Modifier.padding(horizontal = 6.dp).clickable(onClick = onInfoClick),
                    tint = AppTheme.colors.icon.primary,
                )
            }
            Text(stringResource(R.string.radar_search_time_start), color = AppTheme.colors.text.secondary, style = AppTheme.typography.caption1)
            // Picking a day makes the view model swap the slot list and move both the slot choice
            // and the slot row's scroll target.
            Choices(state.days.map { formatDay(it) }, state.dayIndex, viewModel::selectDay)
            Choices(
                state.intervals.mapIndexed { index, time ->
                    if (state.dayIndex == 0 && index == 0) stringResource(R.string.radar_now) else time.format(SLOT_FORMATTER)
                },
                state.intervalIndex,
                viewModel::selectTime,
                state.intervalIndexToScrollTo,
            )
            Text(stringResource(R.string.radar_search_time_duration), color = AppTheme.colors.text.secondary, style = AppTheme.typography.caption1)
            // The duration row keeps the default scroll target, so it scrolls to whichever entry
            // is chosen.
            Choices(state.durations.map { formatDuration(it) }, state.durationIndex, viewModel::selectDuration)
            // The lambda reads state from the latest composition. The start time is the chosen
            // slot moved by the day's ordinal: a 14:00 slot with TOMORROW (ordinal 1) gives
            // plusDays(1), 14:00 one day later. Confirming is logged before onSelected runs.
            Button(
                onClick = {
                    viewModel.onDismiss()
                    val day = state.days[state.dayIndex]
                    onSelected(
                        state.durations[state.durationIndex],
                        day,
                        state.intervals[state.intervalIndex].plusDays(day.ordinal.toLong()),
                        isNow,
                    )
                },
                text = stringResource(R.string.radar_search_time_confirm),
                modifier = Modifier.fillMaxWidth().padding(top = 24.dp),
            )
        }
    }
}

/** One line of choices, the chosen one outlined; scrolled to [scrollTo] when that changes. */
@Composable
private fun Choices(texts: List<String>, selected: Int, onSelect: (Int) -> Unit, scrollTo: Int = selected) {
    // scrollX holds the x position of the item at scrollTo within the row's content. The effect
    // runs again when either the target index or that position changes, so the row scrolls only
    // once layout has placed the target item.
    val scrollState = rememberScrollState()
    val scrollX = remember { mutableIntStateOf(0) }
    LaunchedEffect(scrollTo, scrollX.intValue) { scrollState.scrollTo(scrollX.intValue) }
    Row(
        modifier = Modifier.fillMaxWidth().horizontalScroll(scrollState).padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        texts.forEachIndexed { index, text ->
            val outline = if (index == selected) AppTheme.colors.stroke.accent else AppTheme.colors.stroke.primary
            Text(
                text = text,
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.body,
                modifier = Modifier
                    .onGloballyPositioned { if (index == scrollTo) scrollX.intValue = it.positionInParent().x.toInt() }
                    .border(BorderStroke(if (index == selected) 2.dp else 1.dp, outline), RoundedCornerShape(12.dp))
                    .clickable { onSelect(index) }
                    .padding(horizontal = 16.dp, vertical = 10.dp),
            )
        }
    }
}
