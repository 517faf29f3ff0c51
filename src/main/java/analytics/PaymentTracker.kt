package analytics

import app.analytics6.LogEventUseCase
import dalrodex.today.feature.paymentmethod.analytic.FlowScreenTypeForPayment

/** The partner bonus card's info sheet: shown, its connect button and its conditions link, each with the flow it came from. */
class PaymentTracker(private val logEvent: LogEventUseCase) {

    fun trackScreenShown(flow: FlowScreenTypeForPayment) = track("syrovel_info_screen_appeared", flow)

    fun trackConnectClick(flow: FlowScreenTypeForPayment) = track("syrovel_connect_button", flow)

    fun trackConditionsClick(flow: FlowScreenTypeForPayment) = track("syrovel_conditions_tapped", flow)

    private fun track(event: String, flow: FlowScreenTypeForPayment) =
        logEvent.execute(eventName = event, screenName = "syrovel_info_screen", params = mapOf("flow_name" to flow.value))
}
