/*
 * Sends analytics events from the loyalty program screen through the injected LogEventUseCase. The
 * use case is called as a function with an event name, the fixed screen path and a parameter map.
 * Each public method fires one event, and the private companion object holds every name and key.
 */
package loyalty.analytics

import app.analytics6.LogEventUseCase

class LoyaltyProgramTracker(
    private val logEvent: LogEventUseCase
) {
    fun trackLevelUp() {
        logEvent(
            ANALYTICS_NAME_TAP_LEVEL_UP,
            ANALYTICS_SCREEN_PATH,
            emptyMap()
        )
    }

    fun trackQuestionTap(question: String) {
        logEvent(
            ANALYTICS_NAME_TAP_QUESTION,
            ANALYTICS_SCREEN_PATH,
            mapOf(ANALYTICS_TEXT_PARAM_KEY to question)
        )
    }

    fun trackCalvaRoToggle(checked: Boolean) {
        logEvent(
            ANALYTICS_NAME_CALVARO_TOGGLE,
            ANALYTICS_SCREEN_PATH,
            mapOf(ANALYTICS_TURN_ON_PARAM to if (checked) 1 else 0)
        )
    }

    private companion object {
        private const val ANALYTICS_NAME_TAP_LEVEL_UP = "tap_level_up"
        private const val ANALYTICS_NAME_TAP_QUESTION = "tap_question_pl"
        private const val ANALYTICS_SCREEN_PATH = "loyalty_program_screen"
        private const val ANALYTICS_NAME_CALVARO_TOGGLE = "calvaro_toggle"

        private const val ANALYTICS_TEXT_PARAM_KEY = "text"
        private const val ANALYTICS_TURN_ON_PARAM = "turn_on"
    }
}
