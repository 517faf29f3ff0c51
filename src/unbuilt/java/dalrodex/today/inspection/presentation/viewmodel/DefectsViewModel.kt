/*
 * Loads the current car's defect list from the web API and exposes it as an immutable ViewState,
 * together with car, order and waiting-time values read from DataUseCase. loadDefects dispatches
 * loading actions around the request, and reduce turns each action into a new copy of the state.
 * On success, the waiting start time is stored before the loaded snapshot is dispatched. Errors go
 * to onError, and the subscription is kept in disposables.
 */
package dalrodex.today.inspection.presentation.viewmodel

import geo.Coordinates
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import mvi.ViewAction
import network.WebApi
import rx.plusAssign
import java.util.Date
import usecase.DataUseCase
import usecase.SaveWaitingTimeStartUseCase
import dalrodex.today.analyticsV2.domain.tracker.BookingCarAnalyticLogsTracker

/**
 * Starts from ViewState(), which has isLoading true and every data field null.
 */
class DefectsViewModel(
    private val getDataUseCase: DataUseCase,
    private val saveWaitingTimeStartUseCase: SaveWaitingTimeStartUseCase,
    private val bookingCarAnalyticLogsTracker: BookingCarAnalyticLogsTracker,
    private val webApi: WebApi
) : BaseViewModel<DefectsViewModel.ViewState, DefectsViewModel.DefectsViewAction>(DefectsViewModel.ViewState()) {

    /**
     * SetLoadingAction(true) clears every loaded field, so a reload never shows data left over from the
     * last response.
     */
    override fun reduce(viewAction: DefectsViewAction): ViewState = when (viewAction) {
        is DefectsViewAction.SetLoadingAction -> if (!viewAction.isLoading) state.copy(isLoading = false) else state.copy(
            isLoading = viewAction.isLoading,
            defects = null,
            carId = null,
            orderId = null,
            carLatLng = null,
            waitingTotalTime = null,
            waitingStart = null,
            waitingTimeLeft = null
        )
        is DefectsViewAction.DefectsLoadedAction -> state.copy(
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

    /**
     * A load moves between two actions: a loading toggle, and one snapshot that replaces every
     * data field at once.
     */
    sealed class DefectsViewAction : ViewAction {
        class SetLoadingAction(val isLoading: Boolean) : DefectsViewAction()
        /**
         * defects is non-null here, so after any completed load ViewState.defects is a list,
         * possibly empty.
         */
        class DefectsLoadedAction(
            val carId: String?,
            val orderId: String?,
            val carLatLng: Coordinates?,
            val defects: List<String>,
            val waitingTotalTime: Int?,
            val waitingStart: Long?,
            val waitingTimeLeft: Int?
        ) : DefectsViewAction()
    }

    /**
     * isLoading defaults to true, so the first render shows loading before loadDefects runs, and a
     * null defects means no load has completed.
     */
    data class ViewState(
        val isLoading: Boolean = true,
        val defects: List<String>? = null,
        val carId: String? = null,
        val orderId: String? = null,
        val carLatLng: Coordinates? = null,
        val waitingTotalTime: Int? = null,
        val waitingStart: Long? = null,
        val waitingTimeLeft: Int? = null
    ) : mvi.ViewState

    /**
     * Stores the current wall-clock time in milliseconds since the epoch, as given by Date().time.
     */
    private fun saveWaitingTimeStart() {
        saveWaitingTimeStartUseCase.save(Date().time)
    }

    /**
     * Car and order are read from DataUseCase on every call, and getOrder is called twice, once
     * for the id and once for the status.
     */
    fun trackDefectsViewed() {
        bookingCarAnalyticLogsTracker.logDefectsViewed(getDataUseCase.getCar(), getDataUseCase.getOrder()?.id, getDataUseCase.getOrder()?.status?.toString())
    }

    fun loadDefects() {
        // Without a car id the method returns before logging or requesting anything, so the state
        // is left unchanged.
        val carId = getDataUseCase.getCar()?.id ?: return
        // Logged before the request starts, so this entry is recorded even when the call later
        // fails.
        bookingCarAnalyticLogsTracker.logDefectsRequested(getDataUseCase.getCar(), getDataUseCase.getOrder()?.id, getDataUseCase.getOrder()?.status?.toString())

        // The request runs on the io scheduler, and results and dispatches are handled on the main
        // thread. doOnSubscribe clears old data through SetLoadingAction(true), and doFinally
        // resets isLoading after success, error or disposal. Defects from all response items are
        // joined in order: items holding ["a","b"] and ["c"] give ["a","b","c"].
        disposables.plusAssign(
            webApi.getApi()
                .getCarDefects(carId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { dispatch(DefectsViewAction.SetLoadingAction(true)) }
                .doFinally { dispatch(DefectsViewAction.SetLoadingAction(false)) }
                .subscribe(
                    { response ->
                        saveWaitingTimeStart()
                        // DefectsLoadedAction already sets isLoading false; the later doFinally
                        // dispatch keeps it false and leaves the loaded fields as they are.
                        dispatch(
                            DefectsViewAction.DefectsLoadedAction(
                                orderId = getDataUseCase.getOrder()?.id,
                                carId = getDataUseCase.getCar()?.id,
                                carLatLng = getDataUseCase.getCar()?.coordinates,
                                defects = response.items.flatMap { it.defects },
                                waitingTotalTime = getDataUseCase.getWaitingTotalTime(),
                                waitingStart = getDataUseCase.getWaitingStart(),
                                waitingTimeLeft = getDataUseCase.getWaitingTimeLeft()
                            )
                        )
                    },
                    this::onError
                )
        )
    }
}
