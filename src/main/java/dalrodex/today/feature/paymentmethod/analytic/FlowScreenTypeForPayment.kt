/*
 * Names payment flows, each constant carrying a lowercase snake_case string in its value property.
 */
package dalrodex.today.feature.paymentmethod.analytic

enum class FlowScreenTypeForPayment(val value: String) {
    BONUS_PURCHASE("bonus_purchase"),
    BOOKING("booking"),
    PAY_OFF_DEBT("pay_off_debt"),
    PENALTY("penalty"),
    FIX_TARIFF("fix_tariff"),
    PROFILE("profile")
}
