/*
 * Sends fixed analytics events for the support screen through the injected LogEventUseCase; each
 * method passes its own event name, the same "support_screen" screen name and an empty parameter
 * map.
 */
package dalrodex.today.feature.support

import app.analytics6.LogEventUseCase

class SupportAnalytics(private val logEvent: LogEventUseCase) {

    fun logScreenAppeared() {
        logEvent.execute("support_screen_appeared", "support_screen", emptyMap())
    }

    fun logBackClick() {
        // Back presses use the shared back_button event name, told apart only by the screen name.
        logEvent.execute("back_button", "support_screen", emptyMap())
    }

    fun logContactSupportTapped() {
        logEvent.execute("contact_support_tapped", "support_screen", emptyMap())
    }

    fun logChatbotTapped() {
        logEvent.execute("chatbot_tapped", "support_screen", emptyMap())
    }

    fun logCallTapped() {
        logEvent.execute("call_support_tapped", "support_screen", emptyMap())
    }

    companion object
}
