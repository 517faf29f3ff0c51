/*
 * Keeps the car search screen's state in one immutable ViewState and exposes each field as its own
 * LiveData. The search, start and cancel entry points first set loading to true. They then launch
 * a use case in viewModelScope and attach success and error handler objects built around this view
 * model. The internal handle methods send a result action followed by LoadingAction(false).
 * Actions become new state through reduce. Push events mark their notification read in the
 * background and, when ids can be parsed from them, store those ids in the state.
 */
package dalrodex.today.search.presentation

import analytics.CrashReporter
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import carsearch.SearchCriteria
import carsearch.SearchResponse
import common.map
import events.PushEvent
import app.geo2.Coordinates
import kotlin.math.min
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import mvi.ViewAction
import notifications.NotificationRecordRepository
import usecase.CancelCarSearchUseCase
import usecase.CarSearchUseCase
import usecase.StartCarSearchUseCase
import app.viewmodel.BaseViewModel
import dalrodex.today.api.response.ApiResult
import dalrodex.today.models.map.parseIds

class CarSearchViewModel(
    private val getCarSearchUseCase: CarSearchUseCase,
    private val cancelCarSearchUseCase: CancelCarSearchUseCase,
    private val startCarSearchUseCase: StartCarSearchUseCase,
    private val notificationRecordRepository: NotificationRecordRepository,
    private val crashlytics: CrashReporter
) : BaseViewModel<CarSearchViewModel.ViewState, CarSearchViewModel.CarSearchViewAction>(
    CarSearchViewModel.ViewState()
) {

    /**
     * Each of these LiveData values is a projection of the single state, so observers read only
     * one field of it.
     */
    val searchResult: LiveData<SearchResponse?> =
        state.map { it.searchResult }
    val startCarSearchResult: LiveData<SearchResponse?> =
        state.map { it.startCarSearchResult }
    val cancelCarSearchResult: LiveData<ApiResult?> = state
        .map { it.cancelCarSearchResult }
    val moveMap: LiveData<SearchCriteria?> = state.map { it.moveMap }
    val ids: LiveData<ArrayList<String>> = state.map { it.ids }
    private val cancelCarSearchResultState: MutableStateFlow<ApiResult?> = MutableStateFlow(null)
    val isLoading: LiveData<Boolean> = state.map { it.isLoading }

    /**
     * The result is stored before loading is cleared, so when loading turns false the matching
     * response is already in the state; the two handle methods below use the same order.
     */
    internal fun handleSearchResult(searchResponse: SearchResponse) {
        sendAction(CarSearchViewAction.SearchResultAction(searchResponse))
        sendAction(CarSearchViewAction.LoadingAction(false))
    }

    internal fun handleStartCarSearchResult(searchResponse: SearchResponse) {
        sendAction(CarSearchViewAction.StartCarSearchResultAction(searchResponse))
        sendAction(CarSearchViewAction.LoadingAction(false))
    }

    internal fun handleCancelResult(searchResponse: ApiResult) {
        sendAction(CarSearchViewAction.CancelCarSearchResultAction(searchResponse))
        sendAction(CarSearchViewAction.LoadingAction(false))
    }

    /**
     * The failure goes to cancelCarSearchResultState and also through reduce, so
     * cancelCarSearchResult reports it. The loading flag is then cleared in the view
     * state.
     */
    internal fun handleCancelError(throwable: Throwable) {
        val failure = ApiResult.failure(throwable)
        cancelCarSearchResultState.value = failure
        sendAction(CarSearchViewAction.CancelCarSearchResultAction(failure))
        sendAction(CarSearchViewAction.LoadingAction(false))
    }

    /**
     * Each subclass carries the value for one ViewState field. Because the class is sealed, reduce
     * must handle every subclass, so adding one requires a new branch there.
     */
    sealed class CarSearchViewAction : ViewAction {
        class LoadingAction(val isLoading: Boolean) : CarSearchViewAction()
        class SearchResultAction(val searchResult: SearchResponse) : CarSearchViewAction()
        class StartCarSearchResultAction(
            val startCarSearchResult: SearchResponse
        ) : CarSearchViewAction()

        class MoveMapAction(
            val moveMap: SearchCriteria
        ) : CarSearchViewAction()

        class CancelCarSearchResultAction(
            val cancelCarSearchResult: ApiResult
        ) : CarSearchViewAction()

        class IdsLoadedAction(val ids: ArrayList<String>) : CarSearchViewAction()
    }

    /**
     * The defaults form the initial state passed to BaseViewModel: not loading, no responses, no
     * map move and an empty id list.
     */
    data class ViewState(
        val isLoading: Boolean = false,
        val searchResult: SearchResponse? = null,
        val moveMap: SearchCriteria? = null,
        val startCarSearchResult: SearchResponse? = null,
        val cancelCarSearchResult: ApiResult? = null,
        val ids: ArrayList<String> = ArrayList()
    ) : mvi.ViewState

    /**
     * Each branch copies the current state and replaces exactly one field. A LoadingAction
     * therefore leaves earlier results in place, and a new result overwrites only its own slot.
     */
    override fun reduce(viewAction: CarSearchViewAction): ViewState = when (viewAction) {
        is CarSearchViewAction.LoadingAction -> currentState.copy(isLoading = viewAction.isLoading)
        is CarSearchViewAction.SearchResultAction -> currentState.copy(searchResult = viewAction.searchResult)
        is CarSearchViewAction.MoveMapAction -> currentState.copy(moveMap = viewAction.moveMap)
        is CarSearchViewAction.StartCarSearchResultAction -> currentState.copy(
            startCarSearchResult = viewAction.startCarSearchResult
        )
        is CarSearchViewAction.CancelCarSearchResultAction -> currentState.copy(
            cancelCarSearchResult = viewAction.cancelCarSearchResult
        )
        is CarSearchViewAction.IdsLoadedAction -> currentState.copy(
            ids = viewAction.ids
        )
    }

    /**
     * Loading is raised before the use case runs. The handle methods lower it again once a result
     * comes back.
     */
    fun onViewCreated() = viewModelScope.launch {
        sendAction(CarSearchViewAction.LoadingAction(true))
        getCarSearchUseCase.execute().addCallbacks(
            SearchCarSuccessHandler(this@CarSearchViewModel),
            SearchCarErrorHandler(this@CarSearchViewModel)
        )
    }

    fun updateMoveMap(height: Int, width: Int, radius: Double) {
        // Horizontal offset derived from 70% of the smaller half-dimension minus a 10px margin
        val xOffset =
            (width - 2 * (min(width.toFloat() / 2, height.toFloat() / 2) - 10).times(0.7F)) / 2
        // For example, width 1080 and height 1920 give min(540, 960) = 540, then 530 × 0.7 = 371,
        // doubled to 742, and (1080 − 742) / 2 = 169. toInt truncates toward zero.
        val criteria = SearchCriteria(xOffset.toInt(), radius)
        sendAction(CarSearchViewAction.MoveMapAction(criteria))
    }

    /**
     * Params takes coordinates first and then the radius, in the same loading-then-callbacks
     * pattern as onViewCreated.
     */
    fun onStartCarSearch(radius: Int, coordinates: Coordinates) = viewModelScope.launch {
        sendAction(CarSearchViewAction.LoadingAction(true))
        startCarSearchUseCase.execute(StartCarSearchUseCase.Params(coordinates, radius))
            .addCallbacks(
                StartSearchSuccessHandler(this@CarSearchViewModel),
                StartSearchErrorHandler(this@CarSearchViewModel)
            )
    }

    fun onCancelCarSearch() = viewModelScope.launch {
        sendAction(CarSearchViewAction.LoadingAction(true))
        cancelCarSearchUseCase.execute().addCallbacks(
            CancelSearchSuccessHandler(this@CarSearchViewModel),
            CancelSearchErrorHandler(this@CarSearchViewModel)
        )
    }

    /**
     * Marking the notification as read runs in its own coroutine, so the id parsing below does not
     * wait for it. A failure there is only sent to the crash reporter and does not change the view
     * state.
     */
    fun onPushEvent(event: PushEvent) {
        val notificationRecord = event.notificationRecord
        viewModelScope.launch {
            try {
                notificationRecordRepository.markAsRead(notificationRecord.id)
            } catch (e: Exception) {
                crashlytics.recordException(e)
            }
        }
        // A null or empty parse result sends no action, so ids keep their previous value instead
        // of being cleared.
        parseIds(notificationRecord.value1)?.let {
            if (it.isNotEmpty()) {
                sendAction(CarSearchViewAction.IdsLoadedAction(it))
            }
        }
    }
}
