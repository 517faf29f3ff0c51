/*
 * Loads partner subscription details for one id and exposes them as immutable view state that
 * changes only through dispatched actions and the reducer. onViewCreated sets loading, then
 * subscribes to the info use case. A success maps the response into items, which the reducer
 * stores while clearing loading; an error clears loading after base handling. The two tracking
 * methods pass start and end events to the analytics tracker, guarded by the same null checks.
 */
package dalrodex.today.partnersubscription.presentation

import analytics.AnalyticTracker
import androidx.lifecycle.viewModelScope
import cards.CardSource
import domain.PartnerSubscriptionInfoUseCase
import domain.PartnerSubscriptionMapper
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import model.PartnerSubscriptionItem
import mvi.ViewAction as BaseViewAction
import mvi.ViewState as BaseViewState
import viewmodel.BaseViewModel
import dalrodex.today.models.map.Car
import dalrodex.today.partnersubscription.data.response.PartnerSubscriptionResponse

class PartnerSubscriptionViewModel constructor(
    private val infoUseCase: PartnerSubscriptionInfoUseCase,
    private val mapper: PartnerSubscriptionMapper,
    private val tracker: AnalyticTracker
) : BaseViewModel<ViewState, ViewAction>(ViewState()) {

    /**
     * Only subscriptions, currency and options are read from the response, and the resulting
     * action also ends loading in reduce.
     */
    private fun onSuccess(response: PartnerSubscriptionResponse) {
        dispatch(
            ViewAction.ItemsLoadedAction(
                mapper.map(
                    response.subscriptions,
                    response.currency,
                    response.options
                )
            )
        )
    }

    sealed class ViewAction : BaseViewAction {
        class LoadingAction(val loading: Boolean) : ViewAction()
        class ItemsLoadedAction(val items: List<PartnerSubscriptionItem>) : ViewAction()
    }

    data class ViewState(
        val isLoading: Boolean = false,
        val items: List<PartnerSubscriptionItem> = ArrayList()
    ) : BaseViewState

    fun trackStart(
        partnerSubscriptionId: String?,
        name: String?,
        flow: CardSource?,
        car: Car?,
        orderId: String?
    ) {
        // Nothing is tracked unless both flow and id are present; a missing name is sent as an
        // empty string, while car and order id pass through as null.
        if (flow != null && partnerSubscriptionId != null) {
            tracker.trackStart(flow, car, orderId, name ?: "", partnerSubscriptionId)
        }
    }

    /**
     * Each action returns a copy of the current state, and a loaded list replaces the previous
     * items rather than being appended.
     */
    override fun reduce(viewAction: ViewAction): ViewState = when (viewAction) {
        is ViewAction.LoadingAction -> state.copy(isLoading = viewAction.loading)
        is ViewAction.ItemsLoadedAction -> state.copy(isLoading = false, items = viewAction.items)
    }

    override fun onError(error: Throwable) {
        // Base error handling runs first, then loading is cleared so the view does not stay in its
        // loading state after a failed request.
        super.onError(error)
        dispatch(ViewAction.LoadingAction(false))
    }

    fun onViewCreated(subscriptionId: String?): Job = viewModelScope.launch {
        dispatch(ViewAction.LoadingAction(true))
        // A null id never starts a request, so the loading flag is cleared right away.
        subscriptionId?.let {
            // Loading stays true until onSuccess or onError dispatches.
            infoUseCase.execute(PartnerSubscriptionInfoUseCase.PartnerSubscriptionRequest(it))
                .subscribe(::onSuccess, ::onError)
        } ?: dispatch(ViewAction.LoadingAction(false))
    }

    fun trackEnd(
        partnerSubscriptionId: String?,
        name: String?,
        flow: CardSource?,
        car: Car?,
        orderId: String?
    ) {
        // Uses the same guard as trackStart.
        if (flow != null && partnerSubscriptionId != null) {
            tracker.trackEnd(flow, car, orderId, name ?: "", partnerSubscriptionId)
        }
    }
}
