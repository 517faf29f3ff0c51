package flowanalytics

import app.analytics6.LogEventUseCase
import dalrodex.today.analyticsV2.data.model.FlowScreenType

/**
 * Events of the "card added" screen that ends a card binding in a flow (the registration's status
 * screen): the screen shown, and its continue button.
 */
class DataRepositoryImpl(private val logEvent: LogEventUseCase) {

    fun trackScreenShown(flowScreenType: FlowScreenType) {
        logEvent.logEvent("card_bind_success", "card_bind_success_screen", mapOf("flow_name" to flowScreenType.value))
    }

    fun trackContinueClicked(flowScreenType: FlowScreenType) {
        logEvent.logEvent("continue_button", "card_bind_success_screen", mapOf("flow_name" to flowScreenType.value))
    }
}
