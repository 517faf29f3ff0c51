/*
 * Base status-screen view model that exposes an event state and the payment status flow, and turns
 * screen events into analytics or navigation. Construction needs the strategy holder to be a
 * PaymentState, and DefaultPaymentRoute needs the router to be an EventSender; otherwise the casts
 * throw ClassCastException.
 */
package app.payment

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

internal abstract class BaseEventViewModel(
    context: PresenterContext,
    strategyHolder: PaymentSessionHolder,
    val router: Router
) : BaseViewModel(context, strategyHolder, router) {

    val mutableState: MutableStateFlow<Event> = MutableStateFlow(Event(null))
    val stateFlow: StateFlow<*> = (strategyHolder as PaymentState).statusSource.asStateFlow()

    /**
     * Any other event is ignored unless a subclass overrides this method.
     */
    open fun handleAction(event: ScreenEvent) { when (event) {
        StatusViewDisappeared -> { trackStatusEvent(this, StatusAnalyticsEvent.LC_STATUS_VIEW_DISAPPEARED) }
        DefaultPaymentRoute -> { (router as EventSender).navigate(BnplStatusState) }
        else -> {}
    } }

    companion object {
        fun trackStatusEvent(target: BaseEventViewModel, action: StatusAnalyticsEvent) { target.analytics.track(MetricEvent(
            action = action,
            view = ViewKind.STATUS_VIEW,
            actionType = AnalyticsEvent2.LC,
            null
        )) }
    }
}
