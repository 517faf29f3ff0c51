/*
 * Sends payment-method events through LogEventUseCase.execute, with one method per user action or
 * result screen. Most events use screen name payment_method_screen and a flow_name parameter taken
 * from FlowScreenTypeForPayment.value, so each event can be split by the flow that opened the
 * screen. Each method returns whatever execute returns. The class holds nothing but the use case,
 * so calls may come in any order.
 */
package app.paymentmethod.analytics

import app.analytics6.LogEventUseCase
import payment.PaymentMethod
import dalrodex.today.feature.paymentmethod.analytic.FlowScreenTypeForPayment

class PaymentMethodAnalytics(private val logEvent: LogEventUseCase) {

    /**
     * Named arguments here show the order that the later methods pass by position: event name,
     * screen name, then params.
     */
    fun trackBackButtonTapped(flowScreenTypeForPayment: FlowScreenTypeForPayment) =
        logEvent.execute(
            eventName = "back_button",
            screenName = "payment_method_screen",
            params = mapOf("flow_name" to flowScreenTypeForPayment.value)
        )

    /**
     * The type parameter is the PaymentMethodType value itself, unlike flow_name, which uses
     * .value; how it is turned into a string is left to execute.
     */
    fun trackPaymentMethodChanged(
        flowScreenTypeForPayment: FlowScreenTypeForPayment,
        newType: PaymentMethod.PaymentMethodType
    ) =
        logEvent.execute(
            eventName = "payment_method_choice_changed",
            screenName = "payment_method_screen",
            params = mapOf(
                "flow_name" to flowScreenTypeForPayment.value,
                "type" to newType
            )
        )

    fun trackPaymentMethodScreenAppeared(flowScreenTypeForPayment: FlowScreenTypeForPayment) =
        logEvent.execute(
            "payment_method_screen_appeared",
            "payment_method_screen",
            mapOf("flow_name" to flowScreenTypeForPayment.value)
        )

    fun trackManualCardBindTapped(flowScreenTypeForPayment: FlowScreenTypeForPayment) =
        logEvent.execute(
            "manual_card_bind_button",
            "payment_method_screen",
            mapOf("flow_name" to flowScreenTypeForPayment.value),
        )

    fun trackSberPayBindTapped(flowScreenTypeForPayment: FlowScreenTypeForPayment) =
        logEvent.execute(
            "sberpay_card_bind_button",
            "payment_method_screen",
            mapOf("flow_name" to flowScreenTypeForPayment.value),
        )

    fun trackCalvaRoBindTapped(flowScreenTypeForPayment: FlowScreenTypeForPayment) =
        logEvent.execute(
            "calvaro_bind_button",
            "payment_method_screen",
            mapOf("flow_name" to flowScreenTypeForPayment.value),
        )

    /**
     * turn_on is sent as an Int rather than a Boolean, for example checked = true gives turn_on =
     * 1. No flow_name is attached.
     */
    fun trackCalvaRoToggled(checked: Boolean) =
        logEvent.execute(
            "calvaro_toggle",
            "payment_method_screen",
            mapOf("turn_on" to if (checked) 1 else 0),
        )

    fun trackCalvaRoSettingsTapped(flowScreenTypeForPayment: FlowScreenTypeForPayment) =
        logEvent.execute(
            "calvaro_settings_tapped",
            "payment_method_screen",
            mapOf("flow_name" to flowScreenTypeForPayment.value),
        )

    fun trackPromocodesTapped(flowScreenTypeForPayment: FlowScreenTypeForPayment) =
        logEvent.execute(
            "promocodes_tapped",
            "payment_method_screen",
            mapOf("flow_name" to flowScreenTypeForPayment.value),
        )

    /**
     * Logs the shown text as given, without a flow_name.
     */
    fun trackZaltaFenTextShown(text: String) =
        logEvent.execute(
            "calvaro_zaltafen_text",
            "payment_method_screen",
            mapOf("text" to text),
        )

    /**
     * The success flag picks both the event and the screen. true gives card_bind_success on
     * card_bind_success_screen; false gives card_bind_declined_screen_appeared on
     * card_bind_declined_screen. card_bind_type is always manual, whatever flow is passed.
     */
    fun trackCardBindResult(
        success: Boolean,
        flowScreenTypeForPayment: FlowScreenTypeForPayment
    ) =
        logEvent.execute(
            if (success) "card_bind_success" else "card_bind_declined_screen_appeared",
            if (success) "card_bind_success_screen" else "card_bind_declined_screen",
            mapOf(
                "flow_name" to flowScreenTypeForPayment.value,
                "card_bind_type" to "manual",
            ),
        )

    /**
     * Shares its screen names with trackCardBindResult, so a result screen and its button tap
     * carry the same screenName. success picks continue_button; otherwise retry_button.
     */
    fun trackCardBindOutcomeButtonTapped(
        success: Boolean,
        flowScreenTypeForPayment: FlowScreenTypeForPayment
    ) =
        logEvent.execute(
            if (success) "continue_button" else "retry_button",
            if (success) "card_bind_success_screen" else "card_bind_declined_screen",
            mapOf("flow_name" to flowScreenTypeForPayment.value),
        )
}
