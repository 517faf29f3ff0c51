package dalrodex.today.feature.radar

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.geo.GeoJson
import app.radar.RadarAnalytics
import coordinates.CoordinatesSource
import java.time.Instant
import java.time.OffsetDateTime
import kotlin.time.Duration
import app.timepicker.StartDay
import app.timepicker.durations
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.withIndex
import kotlinx.coroutines.launch
import filter.repository.FiltersRepository
import filters.FilterMode
import filters.RadarItemsData
import radar.RadarEnabledRepository
import radar.RadarRepository
import userid.UserIdRepository

/**
 * The radar sheet: the point (the radar pin's coordinates), the walking time, auto-booking and the
 * search time, sent to the server when the radar is switched on or off. The point and the walking time also ask the
 * server for the area reachable on foot, which the radar's map draws.
 */
class RadarContentViewModel(
    internal val radarRepository: RadarRepository,
    internal val radarEnabledRepository: RadarEnabledRepository,
    private val userIdRepository: UserIdRepository,
    coordinatesSource: CoordinatesSource,
    internal val analyticsTracker: RadarAnalytics,
    private val filtersRepository: FiltersRepository,
    /** The radar map's area (the graph's `GeoJsonStore`): what the server says is reachable in the chosen minutes. */
    internal val radarGeoJsonEmitter: MutableStateFlow<GeoJson?>,
) : ViewModel() {
    internal val uiStateFlow = MutableStateFlow(RadarUiState(isRadarActive = radarEnabledRepository.isEnabled()))
    val state: StateFlow<RadarUiState> = uiStateFlow.asStateFlow()

    init {
        analyticsTracker.radarScreenAppeared()
        coordinatesSource.coordinates
            .withIndex()
            .onEach { (index, coordinates) ->
                uiStateFlow.update { it.copy(coordinates = coordinates) }
                // The first point's area places the map's camera (MapController.showGeoJson); later points are the
                // user moving the map, whose camera stays.
                viewModelScope.launch(block = SendGeoJsonCoroutine(coordinates, this@RadarContentViewModel, uiStateFlow.value.durationMinutes, initial = index == 0))
            }
            .launchIn(viewModelScope)
        // The radar's own filter choice (the filters sheet opened from the filter row in RADAR mode).
        viewModelScope.launch { filtersRepository.observeFilters(FilterMode.RADAR).collect(TargetCollector(this@RadarContentViewModel)) }
    }

    /** The reset button shows while the filters hold a choice. */
    internal fun refreshEmptyStateOf() = uiStateFlow.update {
        it.copy(isResetButtonEnable = it.filters?.let { f -> f.selectedTags.isNotEmpty() || f.selectedCarModels.isNotEmpty() } == true)
    }

    fun onSliderPositionChange(position: Float) = uiStateFlow.update { it.copy(durationMinutes = position.toInt()) }

    /** The chosen walking time: the map shows the area reachable in it from the pin. */
    fun onSliderPositionChosen() {
        val state = uiStateFlow.value
        viewModelScope.launch(block = SendGeoJsonCoroutine(state.coordinates, this, state.durationMinutes, initial = false))
    }

    fun onSwitchStateChange(isChecked: Boolean) = uiStateFlow.update { it.copy(isAutoBookingEnabled = isChecked) }

    fun onAutoBookingInfoClick() = analyticsTracker.radarAutobookingInfoTapped()

    fun onFiltersClick() = analyticsTracker.filterMenuTapped()

    fun onSearchTimeClick() = analyticsTracker.searchPeriodTapped()

    fun onResetClick() {
        analyticsTracker.resetRadarParamsTapped()
        uiStateFlow.update { RadarUiState(coordinates = it.coordinates, isRadarActive = it.isRadarActive) }
        filtersRepository.saveFilters(RadarItemsData(emptyList(), emptyList()), FilterMode.RADAR)
    }

    fun clearFilters(isLoading: Boolean) = uiStateFlow.update { it.copy(filters = null, isLoading = isLoading) }

    fun onDismissDialog() =
        uiStateFlow.update { it.copy(notificationDialogState = RadarUiState.NotificationDialogState.ENABLED) }

    fun onLoginToCyviRioHandle() = uiStateFlow.update { it.copy(cyviRioUrl = null) }

    fun clearSearchTime() = uiStateFlow.update { it.copy(snackbar = null) }

    /** The search time sheet's choice: the next switch-on sends its start and duration. */
    fun onSearchTimeSelected(duration: Duration, startDay: StartDay, time: OffsetDateTime, isNow: Boolean) =
        uiStateFlow.update { it.copy(searchTime = RadarUiState.SearchTime(duration, startDay, time, isNow)) }

    /** A search that starts now or later, for the chosen time (the longest one unless chosen). */
    fun onStartRadar() {
        val state = uiStateFlow.value
        val point = state.coordinates ?: return
        val quickFilters = state.filters?.services?.map { it.name }.orEmpty()
        val carModels = state.filters?.places.orEmpty()
        val searchDuration = state.searchTime?.duration ?: durations().last()
        val start = state.searchTime?.takeUnless { it.isNow }?.time?.toEpochSecond() ?: Instant.now().epochSecond
        analyticsTracker.logTurnOnButtonTapped(
            state.durationMinutes, state.isAutoBookingEnabled, quickFilters, carModels,
            start, start + searchDuration.inWholeSeconds,
        )
        viewModelScope.launch {
            uiStateFlow.update { it.copy(isRadarLoading = true) }
            radarRepository.enableRadar(
                userIdRepository.getUserId().orEmpty(), point.latitude, point.longitude, state.durationMinutes,
                state.isAutoBookingEnabled, quickFilters, carModels, start.toString(), searchDuration.inWholeMinutes.toInt(),
            ).onSuccess {
                radarEnabledRepository.setEnabled(true)
                uiStateFlow.update { it.copy(isRadarLoading = false, isRadarActive = true, snackbar = state.searchTime.toTimedState(searchDuration)) }
            }.onFailure { error ->
                analyticsTracker.turnOnErrorToastShown()
                uiStateFlow.update { it.copy(isRadarLoading = false, snackbar = RadarState.Error(error as? Exception ?: Exception(error))) }
            }
        }
    }

    /** The switch-on's snack bar: now, or the chosen day's start. */
    private fun RadarUiState.SearchTime?.toTimedState(duration: Duration): RadarState.RadarTimedState = when {
        this == null || isNow -> RadarState.RadarTimedState.Now(duration)
        startDay == StartDay.TODAY -> RadarState.RadarTimedState.Today(time, duration)
        startDay == StartDay.TOMORROW -> RadarState.RadarTimedState.Tomorrow(time, duration)
        else -> RadarState.RadarTimedState.InTwoDays(time, duration)
    }

    fun onDisableRadar() {
        val state = uiStateFlow.value
        analyticsTracker.logTurnOffButtonTapped(state.durationMinutes, state.isAutoBookingEnabled, null, null, null, null)
        viewModelScope.launch {
            uiStateFlow.update { it.copy(isRadarLoading = true) }
            radarRepository.disableRadar(userIdRepository.getUserId().orEmpty()).onSuccess {
                radarEnabledRepository.setEnabled(false)
                uiStateFlow.update { it.copy(isRadarLoading = false, isRadarActive = false) }
            }.onFailure { error ->
                analyticsTracker.turnOffErrorToastShown()
                uiStateFlow.update { it.copy(isRadarLoading = false, snackbar = RadarState.Error(error as? Exception ?: Exception(error))) }
            }
        }
    }

}
