/*
 * Logs registration and first-login events by invoking LogEventUseCase. Events that carry
 * flow_name take it from FlowScreenType.REGISTRATION, and the type argument, where present, is
 * passed through unchanged.
 */
package app.analytics3

import app.analytics6.LogEventUseCase
import dalrodex.today.analyticsV2.data.model.FlowScreenType

class RegistrationAnalytics(
    private val logEvent: LogEventUseCase
) {
    /**
     * All three tap events and the appear event use SCREEN_REGISTRATION; only the
     * first-authorization event uses SCREEN_LOGIN.
     */
    companion object {
        private const val SCREEN_REGISTRATION = "registration_screen"
        private const val SCREEN_LOGIN = "login_screen"

        private const val EVENT_CONTRACT_BUTTON = "contract_button"
        private const val EVENT_EMAIL_INPUT_FORM_BUTTON = "email_input_form_button"
        private const val EVENT_FIRST_AUTHORIZATION = "first_authorization"
        private const val EVENT_PAGE_APPEARED = "registration_screen_appeared"
        private const val EVENT_CONTINUE_BUTTON = "continue_button"

    }

    /**
     * This continue event adds flow_name, while contractButtonTapped on the same screen sends null
     * params.
     */
    fun registrationContinueTapped() {
        logEvent(
            eventName = EVENT_CONTINUE_BUTTON,
            screenName = SCREEN_REGISTRATION,
            params = mapOf("flow_name" to FlowScreenType.REGISTRATION.value)
        )
    }

    fun contractButtonTapped() {
        logEvent(
            eventName = EVENT_CONTRACT_BUTTON,
            screenName = SCREEN_REGISTRATION,
            params = null,
        )
    }

    /**
     * Reports to login_screen rather than registration_screen. Example:
     * firstAuthorizationShown("sms") sends {flow_name, type=sms}.
     */
    fun firstAuthorizationShown(type: String) {
        logEvent(
            eventName = EVENT_FIRST_AUTHORIZATION,
            screenName = SCREEN_LOGIN,
            params = mapOf("flow_name" to FlowScreenType.REGISTRATION.value, "type" to type)
        )
    }

    /**
     * Sends an empty map as params, not null.
     */
    fun emailInputFormTapped() {
        logEvent(
            eventName = EVENT_EMAIL_INPUT_FORM_BUTTON,
            screenName = SCREEN_REGISTRATION,
            params = emptyMap()
        )
    }

    /**
     * Same params shape as firstAuthorizationShown, but sent on registration_screen with the
     * screen-appeared event.
     */
    fun registrationScreenAppeared(type: String) {
        logEvent(
            eventName = EVENT_PAGE_APPEARED,
            screenName = SCREEN_REGISTRATION,
            params = mapOf("flow_name" to FlowScreenType.REGISTRATION.value, "type" to type),
        )
    }
}
