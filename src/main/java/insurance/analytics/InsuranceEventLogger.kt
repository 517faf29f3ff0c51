/*
 * Sends two insurance-screen analytics events through the injected LogEventUseCase. Each event's
 * parameters come from InsuranceAnalyticsParams.buildParams, and the switcher event also records
 * the toggle position.
 */
package insurance.analytics

import app.analytics6.LogEventUseCase

class InsuranceEventLogger(
    private val logEvent: LogEventUseCase,
) {
    fun logSwitcherClick(
        carId: String,
        checked: Boolean,
        superCasco: Boolean,
        flowScreenType: String,
        tariffType: String?,
    ) {
        // superCasco chooses between the two switcher event names, and checked is passed on as
        // switcher_position.
        logEvent(
            eventName = if (superCasco) "supercasco_switcher" else "casco_switcher",
            screenName = "insurance_screen",
            params = InsuranceAnalyticsParams.buildParams(
                flowScreenType = flowScreenType,
                carId = carId,
                tariffType = tariffType,
                switcherPosition = checked,
            ),
        )
    }

    fun logInfoScreenAppeared(
        carId: String,
        flowScreenType: String,
        tariffType: String?,
    ) {
        // No switcherPosition is passed, so this event carries only flow_name, car and, when
        // non-null, tariff_type.
        logEvent(
            eventName = "insurance_info_screen_appeared",
            screenName = "insurance_screen",
            params = InsuranceAnalyticsParams.buildParams(
                flowScreenType = flowScreenType,
                carId = carId,
                tariffType = tariffType,
            ),
        )
    }
}
