/*
 * Reports events for the bonus purchase screen through the shared tracker, and tags each one with
 * the fixed screen name. The appeared and close events also carry the BONUS_PURCHASE flow value.
 * The back click sends only an InfoEvent with the screen name. Back-button observation passes null
 * params to BackButtonTracker. Nothing changes after construction.
 */
package screen.analytics

import analytics.AnalyticsV2TrackerImpl
import app.analytics2.CarOrderEvent
import app.analytics2.FlowEvent
import app.analytics2.InfoEvent
import app.analytics2.NamedEvent
import app.analytics3.AnalyticsConstants
import dalrodex.today.analyticsV2.data.model.FlowScreenType
import dalrodex.today.analyticsV2.domain.event.BackButtonTracker

class BonusPresenter(
    private val tracker: AnalyticsV2TrackerImpl,
    private val backButtonTracker: BackButtonTracker
) {
    private val screenName: String = "bonus_purchase_screen"
    private val appearedEvent: String = "bonus_purchase_screen_appeared"

    fun observeBackButton() = backButtonTracker.track(screenName, null)

    fun trackAppeared() {
        val screenInfoValue = FlowScreenType.BONUS_PURCHASE.value
        tracker.track(event = NamedEvent(appearedEvent), screenInfo = FlowEvent(screenName, screenInfoValue))
    }

    fun trackBackClick() {
        val name = AnalyticsConstants.payButton

        // Unlike trackAppeared and trackClose, this event sends no flow name.
        tracker.track(event = NamedEvent(name), screenInfo = InfoEvent(screenName))
    }

    fun trackClose() {
        tracker.track(
            event = NamedEvent(AnalyticsConstants.paymentMethodButton),
            screenInfo = CarOrderEvent(
                screenName,
                flowName = FlowScreenType.BONUS_PURCHASE.value
            )
        )
    }
}
