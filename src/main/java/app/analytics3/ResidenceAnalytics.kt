/*
 * Logs residence-screen events by invoking LogEventUseCase, all under residence_screen. The appear
 * and continue events attach flow_name from FlowScreenType.REGISTRATION. The list tap and the
 * ellipsis tap send null params, and a residence change sends the previous and next values.
 */
package app.analytics3

import app.analytics6.LogEventUseCase
import dalrodex.today.analyticsV2.data.model.FlowScreenType

class ResidenceAnalytics(
    private val logEvent: LogEventUseCase
) {
    companion object {
        private const val SCREEN_RESIDENCE = "residence_screen"

        /**
         * The event constants include the shared names ellipsis_button and continue_button, so the
         * screen name is what separates these events from taps on other screens.
         */
        private const val EVENT_PAGE_APPEARED = "residence_screen_appeared"
        private const val EVENT_ELLIPSIS_BUTTON_TAPPED = "ellipsis_button"
        private const val EVENT_RESIDENCE_CHOICE_LIST_TAPPED = "residence_choice_list_button"
        private const val EVENT_RESIDENCE_CHANGED = "residence_changed"
        private const val EVENT_CONTINUTE_BUTTON_TAPPED = "continue_button"
    }

    fun residenceScreenAppeared() {
        logEvent(
            eventName = EVENT_PAGE_APPEARED,
            screenName = SCREEN_RESIDENCE,
            params = mapOf("flow_name" to FlowScreenType.REGISTRATION.value),
        )
    }

    /**
     * The event name argument gets the event constant and the screen argument gets the screen
     * constant, so this event goes out under the name "ellipsis_button".
     */
    fun residenceEllipsisTapped() {
        logEvent(
            eventName = EVENT_ELLIPSIS_BUTTON_TAPPED,
            screenName = SCREEN_RESIDENCE,
            params = null,
        )
    }

    /**
     * result.residence is the constant true on every call, so params are {flow_name=...,
     * result={residence=true}}.
     */
    fun residenceContinueTapped() {
        logEvent(
            eventName = EVENT_CONTINUTE_BUTTON_TAPPED,
            screenName = SCREEN_RESIDENCE,
            params = mapOf("flow_name" to FlowScreenType.REGISTRATION.value, "result" to mapOf("residence" to true,)),
        )
    }

    /**
     * Sends null params, not an empty map.
     */
    fun residenceChoiceListTapped() {
        logEvent(
            eventName = EVENT_RESIDENCE_CHOICE_LIST_TAPPED,
            screenName = SCREEN_RESIDENCE,
            params = null,
        )
    }

    /**
     * Both strings go out as given under prev_value and next_value, with no flow_name; equal
     * values are still logged.
     */
    fun residenceChanged(prevCitizenship: String, nextCitizenship: String) {
        logEvent(
            eventName = EVENT_RESIDENCE_CHANGED,
            screenName = SCREEN_RESIDENCE,
            params = mapOf("prev_value" to prevCitizenship, "next_value" to nextCitizenship)
        )
    }
}
