/*
 * Reports the user's answers about whether the car doors opened to two analytics trackers, using
 * car and order values read from DataUseCase, and keeps no real view state.
 */
package dalrodex.today.inspection.presentation.viewmodel

import mvi.ViewAction
import mvi.ViewState
import usecase.DataUseCase
import dalrodex.today.analyticsV2.domain.tracker.BookingCarAnalyticLogsTracker
import dalrodex.today.analyticsV2.domain.tracker.CarAnalyticsTracker

class DoorsAreOpenViewModel(
    private val getDataUseCase: DataUseCase,
    private val bookingCarAnalyticLogsTracker: BookingCarAnalyticLogsTracker,
    private val carAnalyticsTracker: CarAnalyticsTracker
) : BaseViewModel<DoorsAreOpenViewModel.DoorsAreOpenViewState, DoorsAreOpenViewModel.DoorsAreOpenViewAction>(DoorsAreOpenViewState()) {

    /**
     * The state has no fields and no actions are declared, so reduce only ever returns a fresh
     * empty state.
     */
    class DoorsAreOpenViewState : ViewState
    sealed class DoorsAreOpenViewAction : ViewAction

    /**
     * order holds the result of getCar(), read once on first access and reused afterwards.
     */
    private val order by lazy {
        getDataUseCase.getCar()
    }

    /**
     * location holds the result of getOrder(), also read once on first access.
     */
    private val location by lazy {
        getDataUseCase.getOrder()
    }

    override fun reduce(viewAction: DoorsAreOpenViewAction): DoorsAreOpenViewState = DoorsAreOpenViewState()

    fun answerDoorsOpen(isYes: Boolean) {
        if (isYes) {
            bookingCarAnalyticLogsTracker.logDoorsOpenConfirmed(order, location?.id, location?.status?.toString())
        } else {
            bookingCarAnalyticLogsTracker.logDoorsOpenDenied(order, location?.id, location?.status?.toString())
        }
        // The car event is sent for both answers, but only when a car exists. Its order id comes
        // from a fresh getOrder() call rather than the cached location.
        order?.let {
            carAnalyticsTracker.logCarEvent(
                it.coordinates?.latitude,
                it.coordinates?.longitude,
                it.id,
                getDataUseCase.getOrder()?.id,
                true
            )
        }
    }

    fun reportDoorsNotOpen() {
        bookingCarAnalyticLogsTracker.logDoorsNotOpenReported(order, location?.id, location?.status?.toString())
    }
}
