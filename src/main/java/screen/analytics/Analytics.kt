/*
 * Reports events for the pay-off-debt screen. Each call builds a NamedEvent and screen info that
 * carry the fixed screen name and the PAY_OFF_DEBT flow value, then hands both to the shared
 * tracker. Back-button observation goes through BackButtonTracker instead, with flow_name passed
 * in a params map. The methods keep no state between calls and need no set order.
 */
package screen.analytics

import analytics.AnalyticsV2TrackerImpl
import app.analytics2.CarOrderEvent
import app.analytics2.FlowEvent
import app.analytics2.NamedEvent
import app.analytics3.AnalyticsConstants
import dalrodex.today.analyticsV2.data.model.FlowScreenType
import dalrodex.today.analyticsV2.domain.event.BackButtonTracker

class Analytics(
    private val tracker: AnalyticsV2TrackerImpl,
    private val backButtonTracker: BackButtonTracker
) {
    /**
     * All four methods use this name, so changing it renames the screen in every report from this
     * class.
     */
    private val screenName: String = "pay_off_debt_screen"
    private val appearedEvent: String = "pay_off_debt_screen_appeared"

    fun observeBackButton() = backButtonTracker.track(
        screenName,
        params = mapOf(
            "flow_name" to FlowScreenType.PAY_OFF_DEBT.value
        )
    )

    fun trackBackClick() {
        val name = AnalyticsConstants.payButton

        tracker.track(event = NamedEvent(name), screenInfo = FlowEvent(screenName, FlowScreenType.PAY_OFF_DEBT.value))
    }

    fun trackAppeared() {
        val screenInfoValue = FlowScreenType.PAY_OFF_DEBT.value
        tracker.track(event = NamedEvent(appearedEvent), screenInfo = FlowEvent(screenName, screenInfoValue))
    }

    fun trackClose() {
        tracker.track(
            event = NamedEvent(AnalyticsConstants.paymentMethodButton),
            screenInfo = CarOrderEvent(
                screenName,
                flowName = FlowScreenType.PAY_OFF_DEBT.value
            )
        )
    }
}
