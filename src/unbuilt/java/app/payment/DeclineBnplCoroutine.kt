/*
 * Handles a user's BNPL decline. It records the touch on the BNPL view, then sends
 * FetchStateEvent(false) to the BNPL feature handler if one is registered. Finally it returns to
 * the order screen with analytics enabled.
 */
package app.payment

import kotlinx.coroutines.CoroutineScope

internal class DeclineBnplCoroutine(private val viewModel: BnplViewModel2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.analytics.track(MetricEvent(
            action = Action.TOUCH_DECLINED_BY_USER,
            view = ViewKind.BNPL_VIEW,
            actionType = AnalyticsEvent2.TOUCH
        ))
        viewModel.featureHandlers.handlers[FeatureFlag.BNPL]?.handle(FetchStateEvent(false))
        viewModel.screenRouter.navigate(ShowOrderScreenEvent(ReturnOrderScreenType, withAnalytics = true))
    }
}
