package analytics

import app.analytics2.FlowEvent
import app.analytics2.NamedEvent
import app.analytics3.AnalyticsConstants
import dalrodex.today.analyticsV2.data.model.FlowScreenType

/**
 * Sends the events of the registration's add-payment-method step; every event carries the
 * REGISTRATION flow.
 */
class Analytics(private val tracker: AnalyticsV2TrackerImpl) {
    private val screenName = "add_payment_method_screen"

    fun trackScreenShown() = track("add_payment_method_screen_appeared")

    /** The header's menu button, which opens the support sheet. */
    fun trackPaymentMethodClick() = track(AnalyticsConstants.paymentMethodButton)

    /** The bank-card row. */
    fun trackSubmit() = track("add_card_button")

    /** The SberPay row. */
    fun trackCancel() = track("sber_pay_button")

    private fun track(name: String) {
        tracker.track(event = NamedEvent(name), screenInfo = FlowEvent(screenName, FlowScreenType.REGISTRATION.value))
    }
}
