/*
 * Sends checkout-screen analytics through the injected LogEventUseCase, with the "checkout_screen"
 * screen name and a fixed event name on every call. Most methods pass carId and tariffType through
 * buildCheckoutParams. logBonusSwitcher also adds the switcher state, logRadarDisabledToast leaves
 * out the tariff, and logBookCyvirioTapped sends an empty map.
 */
package app.analytics.booking

import app.analytics6.LogEventUseCase

class CheckoutAnalytics(
    private val logEvent: LogEventUseCase
) {

    /**
     * The enabled flag is logged under "switcher_position", and this is the only event that sets
     * that key.
     */
    fun logBonusSwitcher(carId: String, enabled: Boolean, tariffType: String) =
        logEvent.execute(
            "bonus_switcher",
            "checkout_screen",
            buildCheckoutParams(carId, tariffType, enabled)
        )

    fun logBookButton(carId: String, tariffType: String) =
        logEvent.execute(
            "book_button", "checkout_screen",
            buildCheckoutParams(carId, tariffType)
        )

    fun logCloseCheckout(carId: String, tariffType: String) =
        logEvent.execute(
            "close_checkout", "checkout_screen",
            buildCheckoutParams(carId, tariffType)
        )

    fun logInsuranceTapped(carId: String, tariffType: String) =
        logEvent.execute(
            "insurance_tapped", "checkout_screen",
            buildCheckoutParams(carId, tariffType)
        )

    fun logPackageTariffButton(carId: String, tariffType: String) =
        logEvent.execute(
            "package_tariff_button", "checkout_screen",
            buildCheckoutParams(carId, tariffType)
        )

    fun logPaymentMethodButton(carId: String, tariffType: String) =
        logEvent.execute(
            "payment_method_button", "checkout_screen",
            buildCheckoutParams(carId, tariffType)
        )

    fun logPromocodesTapped(carId: String, tariffType: String) =
        logEvent.execute(
            "promocodes_tapped", "checkout_screen",
            buildCheckoutParams(carId, tariffType)
        )

    fun logTariffDetailsTapped(carId: String, tariffType: String) =
        logEvent.execute(
            "tariff_details_tapped", "checkout_screen",
            buildCheckoutParams(carId, tariffType)
        )

    fun logCheckoutScreenAppeared(carId: String, tariffType: String) =
        logEvent.execute(
            "checkout_screen_appeared",
            "checkout_screen",
            buildCheckoutParams(carId, tariffType)
        )

    /**
     * Sends no flow name or car data, unlike every other event in this class.
     */
    fun logBookCyvirioTapped() =
        logEvent.execute(
            "car_card_book_cyvirio_tapped", "checkout_screen",
            emptyMap()
        )

    /**
     * No tariff is passed, so the payload holds only the flow name and the car map.
     */
    fun logRadarDisabledToast(carId: String) =
        logEvent.execute(
            "radar_disabled_toast",
            "checkout_screen",
            buildCheckoutParams(carId)
        )

    // ── Helpers ────────────────────────────────────────────────────

        private fun buildCheckoutParams(
        carId: String,
        tariffType: String? = null,
        enabled: Boolean? = null
    ): Map<String, Any?> = buildMap {
        // Optional keys are added only when non-null. A switcher value of false still appears as
        // switcher_position=false, while a null value leaves the key out.
        put("flow_name", "booking_v2")
        put("car", mapOf("car_id" to carId))
        tariffType?.let { put("tariff_type", it) }
        enabled?.let { put("switcher_position", it) }
    }
}
