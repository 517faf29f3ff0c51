/*
 * Logs card-bind screen events through LogEventUseCase instead of the V2 tracker, always under the
 * REGISTRATION flow. Each method builds its maps from PairFactory pairs. Every event carries
 * flow_name in eventFields, and only the appeared event adds a params map.
 */
package screen.analytics

import app.analytics6.LogEventUseCase
import auth.session.CardBindButton
import util.PairFactory
import dalrodex.today.analyticsV2.data.model.FlowScreenType

class CardBindScreenAnalytics(
    private val logEvent: LogEventUseCase
) {
    private val screenName: String = "card_bind_screen"

    /**
     * The params map repeats flow_name and nests the screen name under screen_info, in a map with
     * a name key. The payload therefore carries the screen name twice: once as screenName and once
     * inside params.
     */
    fun trackAppeared() {
        logEvent.logEvent(
            name = "card_bind_screen_appeared",
            screenName = screenName,
            eventFields = mapOf(
                PairFactory.create("flow_name", FlowScreenType.REGISTRATION.value)
            ),
            params = mapOf(
                PairFactory.create("flow_name", FlowScreenType.REGISTRATION.value),
                PairFactory.create("screen_info", mapOf(PairFactory.create("name", screenName)))
            )
        )
    }

    fun sendEllipsisClick() = logEvent.logEvent(
        name = "ellipsis_button",
        screenName = screenName,
        eventFields = mapOf(
            PairFactory.create("flow_name", FlowScreenType.REGISTRATION.value)
        )
    )

    fun sendSpayBind() = logEvent.logEvent(
        name = CardBindButton.SPAY.eventName,
        screenName = screenName,
        eventFields = mapOf(
            PairFactory.create("flow_name", FlowScreenType.REGISTRATION.value)
        )
    )

    fun sendManualBind() = logEvent.logEvent(
        name = CardBindButton.MANUAL.eventName,
        screenName = screenName,
        eventFields = mapOf(
            PairFactory.create("flow_name", FlowScreenType.REGISTRATION.value)
        )
    )
}
